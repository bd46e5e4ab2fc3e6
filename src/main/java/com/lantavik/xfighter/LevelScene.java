/*
 * Builds a level-selection screen: a stretched background and frame, then a vertically scrolling
 * layer holding twelve level buttons in four rows of three. Each button's look (unfinished,
 * current or finished) comes from the state column that MyDbHelper.getAStep returns for that
 * level. Each button also gets a two-digit number label, cut from a ten-cell digit strip through
 * frameAt. A press reaches level(int) through a TargetSelector built in the constructor;
 * level(int) rechecks the stored state, sets global App flags and the level number, and swaps in a
 * loginScene. A scheduled update(float) clears one-shot App flags and restarts background music
 * when the screen is reached from the menu.
 */
package com.lantavik.xfighter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.widget.Toast;

import com.abc.db.MyDbHelper;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.ScrollableLayer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;

public class LevelScene extends Scene {
	
	static ArrayList<Sprite> levelArrayList ;
	static ArrayList<Sprite> levelArrayList_clicked;
	WYSize windowSize ;
	/**
	 * Index k holds the selector that calls level(k + 1), so a button for level n picks entry n -
	 * 1.
	 */
	ArrayList<TargetSelector> tsTargetSelectors;
	/**
	 * Reused for every getAStep query and closed right after each read.
	 */
	Cursor cursor  = null;

	public SharedPreferences preference = null;
	/**
	 * Counts update ticks since the scene was built.
	 */
	public int mStep = 0;	
	/**
	 * Size of one digit cell in the font strip; set in the constructor before any frameAt call.
	 */
	public float ITEM_WIDTH;
	public float ITEM_HEIGHT;
	MyDbHelper mHelper;
	Label loadLabel = null;
	Sprite loadSprite = null;
	
	static {
		levelArrayList = new ArrayList<Sprite>();
		levelArrayList_clicked = new ArrayList<Sprite>();
	}
	


	/**
	 * Returns cell (x, y) of a grid of ITEM_WIDTH by ITEM_HEIGHT cells; with a 300-pixel-wide
	 * strip ITEM_WIDTH is 30, so frameAt(3, 0) spans x 90 to 120.
	 */
	public WYRect frameAt(int x, int y) {

		return WYRect.make(x * ITEM_WIDTH, y * ITEM_HEIGHT,
				ITEM_WIDTH, ITEM_HEIGHT);
	}
	public LevelScene() {

		windowSize = Director.getInstance().getWindowSize();
		
		tsTargetSelectors = new ArrayList<TargetSelector>();
		
		Sprite levelSprite1s;
		Sprite levelSprite2s;
		Sprite levelSprite3s;
		
		App.GAME_STATE = App.GAME_FREE;
		// set background image
		
		Texture2D tex_bk = Texture2D.make(R.drawable.level_2013bg);
		tex_bk.autoRelease();
		Sprite bkSprite = Sprite.make(tex_bk);
		bkSprite.setContentSize(windowSize.width,windowSize.height);

		bkSprite.setPosition(windowSize.width / 2,windowSize.height / 2);
		bkSprite.setAutoFit(true);

		addChild(bkSprite);
		
		Texture2D tex_bkframe = Texture2D.make(R.drawable.level_2013frame);
		tex_bkframe.autoRelease();
		Sprite bkframeSprite = Sprite.make(tex_bkframe);
		bkframeSprite.setContentSize(windowSize.width, windowSize.height);

		bkframeSprite.setPosition(windowSize.width / 2,windowSize.height / 2);
		bkframeSprite.setAutoFit(true);
		addChild(bkframeSprite);

		// The layer covers 75% of the window height, sits centred 20dp below the middle and
		// scrolls only vertically.
		ScrollableLayer layer = ScrollableLayer.make();
		layer.setContentSize(windowSize.width,
				windowSize.height * 0.75f);
		layer.setRelativeAnchorPoint(true);
		layer.setPosition(windowSize.width / 2, windowSize.height / 2
				- DP(20));
		layer.setVertical(true);
		layer.setHorizontal(false);
		layer.setLeftMargin(0);
		layer.setRightMargin(0);
		layer.setTopMargin(DP(0));
		layer.setBottomMargin(DP(10));

		addChild(layer);
		
		float w_layer = layer.getWidth();
		
		// This sprite only supplies the tile width. Rows start at -0.2 width and step down 1.2
		// widths each, so a 100-pixel tile puts rows at -20, -140, -260 and -380.
		Sprite first = Sprite.make(R.drawable.xjjpfinished);
		
		float Y = -first.getWidth()*0.2f;
		float deltaY = first.getWidth();
		
		
		Texture2D t2d_finished_font = Texture2D.make(R.drawable.xxxbbbfinixxxxshed_font);
		Texture2D t2d_unfinished_font = Texture2D.make(R.drawable.unfi234324nished_font);
		Texture2D t2d_current_font = Texture2D.make(R.drawable.c2013urrent_font);
		t2d_finished_font.autoRelease();t2d_unfinished_font.autoRelease();t2d_current_font.autoRelease();
		Texture2D t2d_finished = Texture2D.make(R.drawable.xjjpfinished);
		Texture2D t2d_unfinished = Texture2D.make(R.drawable.unfinisdfdsfshed);
		Texture2D t2d_current = Texture2D.make(R.drawable.c2013urrent);
		t2d_finished.autoRelease();t2d_unfinished.autoRelease();t2d_current.autoRelease();
		
		// The strip holds ten digit cells in one row, so a cell is a tenth of its width and its
		// full height; only the finished strip is measured, and its cell size is used for all
		// three strips.
		ITEM_WIDTH = t2d_finished_font.getWidth()/10.0f;
		ITEM_HEIGHT = t2d_finished_font.getHeight()/1f;
		
		// One selector per level 1 to 12, each calling level(int) with its own number.
		for(int i =  0;i<12;i++)
		{
			TargetSelector temp = new TargetSelector(this, "level(int)",
					new Object[] {i+1});
			tsTargetSelectors.add( temp);
		}
        // If a query finds no row, state keeps the value from the previous query, or -1 before the
        // first one.
        int state = -1;
		Texture2D fontText2D = null;
        mHelper = new MyDbHelper(Director.getInstance().getContext());
		// Each pass builds one row, starting with the middle column (level 2 + 3i) because the
		// left and right buttons are placed relative to it; rows i = 0 to 3 give levels 1-3, 4-6,
		// 7-9 and 10-12.
		for(int i = 0;i<4;i++)
		{
			int levels = 2 + i*3;
			// Column 2 of the row is the level state: -1 picks the unfinished tile, 0 the current
			// tile and 1 the finished tile.
			cursor  = mHelper.getAStep(levels);
            if (cursor.moveToFirst()) {
                    
            	state = cursor.getInt(2);
     } else {
             System.out.println( "error");

     }
			cursor.close();
			switch(state)
			{
			case -1:
				levelSprite2s = Sprite.make(t2d_unfinished);
				fontText2D = t2d_unfinished_font;
				break;
			case 0:
				levelSprite2s = Sprite.make(t2d_current);
				fontText2D = t2d_current_font;
				break;
			case 1:
				levelSprite2s = Sprite.make(t2d_finished);
				fontText2D = t2d_finished_font;
				break;
			default:
				levelSprite2s = null;
				break;

			}
			// The same sprite serves as normal and pressed image, and a press scales the button by
			// 1.1.
			Button levelSprite2 = Button.make(levelSprite2s,levelSprite2s,null,null,tsTargetSelectors.get(levels - 1));
			levelSprite2.setClickScale(1.1f);
			layer.addScrollableChild(levelSprite2); //add button to ScrollableLayer
			levelSprite2.setPosition(w_layer/2 - levelSprite2.getWidth()*0.5f , Y - i * deltaY*1.2f);

			// Splits the level into tens and ones. A digit d > 0 maps to cell d - 1 and 0 maps to
			// cell 9. Level 11 gives cells 0 and 0. Level 2 gives cells 9 and 1, so single-digit
			// levels show a leading zero.
			int shi = levels / 10;
			int ge = levels % 10;

			// the font strip holds the digits 1-9 followed by 0
			if(shi == 0)
				shi = 9;
			else
				shi -= 1;
			Sprite shiSpr = Sprite.make(fontText2D, frameAt(shi,0));		
			if(ge == 0)
				ge = 9;
			else
				ge -= 1;
			Sprite geSpr = Sprite.make(fontText2D, frameAt(ge,0));														
			// The ones digit is a child of the tens digit, anchored bottom-left one cell to its
			// right, so the pair reads left to right and shares the 0.8 scale set on the tens
			// digit.
			geSpr.setAnchor(0.0f,0.0f);									
			shiSpr.addChild(geSpr);
			geSpr.setPosition(geSpr.getWidth(),0.0f);
			
			
			
			levelSprite2.addChild(shiSpr);
			// Anchored at its right-centre and placed at half the button width on both axes.
			shiSpr.setAnchor(1.0f, 0.5f);
			shiSpr.setScale(0.8f);
			shiSpr.setPosition(levelSprite2.getWidth()/2f,levelSprite2.getWidth()/2f);
			
			
			
			
			levels = 1 + i*3;
			cursor  = mHelper.getAStep(levels);
            if (cursor.moveToFirst()) {
                    
            	state = cursor.getInt(2);
     } else {
             System.out.println( "error");

     }
			cursor.close();
			switch(state)
			{
			case -1:
				levelSprite1s = Sprite.make(t2d_unfinished);
				fontText2D = t2d_unfinished_font;
				break;
			case 0:
				levelSprite1s = Sprite.make(t2d_current);
				fontText2D = t2d_current_font;
				break;
			case 1:
				levelSprite1s = Sprite.make(t2d_finished);
				fontText2D = t2d_finished_font;
				break;
			default:
				levelSprite1s = null;
				break;

			}
			Button temp = Button.make(levelSprite1s,levelSprite1s,null,null,tsTargetSelectors.get(levels - 1));
			temp.setClickScale(1.1f);
			layer.addScrollableChild(temp); //add button to ScrollableLayer
			// The left button sits 1.1 middle-button widths left of the middle button, on the same
			// row.
			temp.setPosition(levelSprite2.getPositionX() - levelSprite2.getWidth() * 1.1f, Y - i *  deltaY*1.2f);
	
			shi = levels / 10;
			ge = levels % 10;

			if(shi == 0)
				shi = 9;
			else
				shi -= 1;
			shiSpr = Sprite.make(fontText2D, frameAt(shi,0));		
			if(ge == 0)
				ge = 9;
			else
				ge -= 1;
			geSpr = Sprite.make(fontText2D, frameAt(ge,0));														
			geSpr.setAnchor(0.0f,0.0f);									
			shiSpr.addChild(geSpr);
			geSpr.setPosition(geSpr.getWidth(),0.0f);
			
			temp.addChild(shiSpr);
			shiSpr.setAnchor(1.0f, 0.5f);
			shiSpr.setScale(0.8f);
			// Uses the middle button's width for the label position.
			shiSpr.setPosition(levelSprite2.getWidth()/2f,levelSprite2.getWidth()/2f);
			
			
			
			levels =  3 + i*3;
			cursor  = mHelper.getAStep(levels);
            if (cursor.moveToFirst()) {
                    
            	state = cursor.getInt(2);
     } else {
             System.out.println( "error");

     }
			cursor.close();
			switch(state)
			{
			case -1:
				levelSprite3s = Sprite.make(t2d_unfinished);
				fontText2D = t2d_unfinished_font;
				break;
			case 0:
				levelSprite3s = Sprite.make(t2d_current);
				fontText2D = t2d_current_font;
				break;
			case 1:
				levelSprite3s = Sprite.make(t2d_finished);
				fontText2D = t2d_finished_font;
				break;
			default:
				levelSprite3s = null;
				break;

			}
			temp = Button.make(levelSprite3s,levelSprite3s,null,null,tsTargetSelectors.get(levels - 1));
			temp.setClickScale(1.1f);
			layer.addScrollableChild(temp);
			// The right button mirrors the left one, 1.1 widths to the right of the middle button.
			temp.setPosition(levelSprite2.getPositionX() + 1.1f * levelSprite2.getWidth(), Y - i *  deltaY*1.2f);
	
			shi = levels / 10;
			ge = levels % 10;

			if(shi == 0)
				shi = 9;
			else
				shi -= 1;
			shiSpr = Sprite.make(fontText2D, frameAt(shi,0));		
			if(ge == 0)
				ge = 9;
			else
				ge -= 1;
			geSpr = Sprite.make(fontText2D, frameAt(ge,0));														
			geSpr.setAnchor(0.0f,0.0f);									
			shiSpr.addChild(geSpr);
			geSpr.setPosition(geSpr.getWidth(),0.0f);
			
			temp.addChild(shiSpr);
			shiSpr.setAnchor(1.0f, 0.5f);
			shiSpr.setScale(0.8f);
			shiSpr.setPosition(levelSprite2.getWidth()/2f,levelSprite2.getWidth()/2f);

		

		}
		// Closed after all twelve states have been read; level(int) queries and closes the same
		// helper again.
		mHelper.closeDB();
		// Set so the first update tick clears App.flag_game_in; update is then scheduled with a
		// placeholder argument of 0.
		App.flagOfStep = true;
		TargetSelector step = new TargetSelector(this, "update(float)", new Object[]{(float)0.0});
		schedule(step);		

		
	}

	/**
	 * On the first tick after construction flag_game_in is cleared, and flagOfStep becomes false
	 * so this branch runs only once. When flag_from_menu_step is set, the "bgmsc" preference
	 * (default true) decides whether background music starts; the flag is then cleared so this
	 * happens once per arrival.
	 */
	public void update(float delta) {
		if(App.flagOfStep)
		{
			App.flagOfStep = !App.flagOfStep;
			App.flag_game_in = false;
		}
			
		if (App.flag_from_menu_step) {
			System.out.println("yes from menu");
			preference = Director.getInstance().getContext().getSharedPreferences("msc", Context.MODE_PRIVATE);
			App.EN_MUSIC = preference.getBoolean("bgmsc", true);
			if (App.EN_MUSIC) {
				AudioManager.playBackgroundMusic(R.raw.msc_bg);
			}
			App.flag_from_menu_step = false;
		}
		mStep++;
	}
	
	  /**
	   * Converts a dp value to pixels for the current screen through ResolutionIndependent.
	   */
	  private float DP(float pixel){            
          return ResolutionIndependent.resolveDp(pixel);
  }

	  	@Override
	  	protected boolean onBackButton() {
	  		App.flag_Changed = true;

	  		
	  			App.flag_from_step2buy = true;
				upgradeScene upScene = new upgradeScene();
				upScene.autoRelease(true);
				Director.getInstance().replaceScene(upScene);
				System.out.println("To buy");

	  		return true;
	  	}
	  	
	  	
	  /**
	   * Writes App.SCORE to the "score" preference with a blocking commit and reads it back; the
	   * 1000 default applies only if the key is absent. Does nothing when PREF_SCORE is null.
	   */
	  public static void saveAndGet() {
			
			if (App.PREF_SCORE != null) {
				App.PREF_SCORE.edit().putInt("score",
						App.SCORE).commit();
				App.SCORE = App.PREF_SCORE.getInt("score", 1000);				
			}
			
	}
	  	/**
	  	 * Called by a button's selector with 1 to 12. When the query finds no row, state stays 0
	  	 * and the level opens. A state of -1 ends the call after the click sound and the database
	  	 * close. For any other state it stops the music, sets flag_from_menu_step and
	  	 * flag_change_bk, records LEVEL, opens a loginScene and saves the score.
	  	 */
	  	public void level(int x)
	  	{
	  		if(App.EN_SOUND)
	  		{
	  			AudioManager.playEffect(R.raw.a_btn);
	  		}
	  		
	  		cursor  = mHelper.getAStep(x);
            int state = 0;
            if (cursor.moveToFirst()) {
                    
            	state = cursor.getInt(2);
     } else {
             System.out.println( "error");

     }
			cursor.close();
	  		mHelper.closeDB();
			if(state != -1)
			{
				 if(AudioManager.isBackgroundPlaying())
				 {
					 AudioManager.stopBackgroundMusic();
				 }	
				
		  		App.flag_from_menu_step = true;   	    	
		  		App.flag_change_bk = true;
		  		App.LEVEL = x;
		  		
		  		// SCENE_TYPE becomes 1 for levels 1-3 and 2 for levels 4-12. An x outside 1-12
		  		// matches no case, so the scene stays while the flags, LEVEL and the score save
		  		// still apply.
		  		switch(x)
		  		{
		  		case 1:
					// Only a negative score takes the toast branch.
					if(App.SCORE >= 0) 
					{
						App.SCORE  += 0;
						 loginScene loading_gameScene = new loginScene();
				loading_gameScene.autoRelease(true);
				Director.getInstance().replaceScene(loading_gameScene);
				App.SCENE_TYPE = 1;

					}			 
					else 
					{
								
						toast_my("Coins is not enough. ");


					}
		  			break;
		  		case 2:
					if(App.SCORE >= 0) 
					{
						App.SCORE  += 0;
						App.SCENE_TYPE = 1;
						loginScene loading_gameScene = new loginScene();
				loading_gameScene.autoRelease(true);
				Director.getInstance().replaceScene(loading_gameScene);

					}			 
					else 
					toast_my("Coins is not enough. ");

		  			break;
		  		case 3:
					if(App.SCORE >= 0) 
					{
						App.SCORE  += 0;
						App.SCENE_TYPE = 1;
						loginScene loading_gameScene = new loginScene();
				loading_gameScene.autoRelease(true);
				Director.getInstance().replaceScene(loading_gameScene);

					}			 
					else 
					toast_my("Coins is not enough. ");

		  			break;
		  		case 4:
					if(App.SCORE >= 0) 
					{
						App.SCORE  += 0;
						App.SCENE_TYPE = 2;
						loginScene loading_gameScene = new loginScene();
				loading_gameScene.autoRelease(true);
				Director.getInstance().replaceScene(loading_gameScene);

					}			 
					else 
					toast_my("Coins is not enough. ");

		  			break;
		  		case 5:
					if(App.SCORE >= 0) 
					{
						App.SCORE  += 0;
						App.SCENE_TYPE = 2;
						loginScene loading_gameScene = new loginScene();
				loading_gameScene.autoRelease(true);
				Director.getInstance().replaceScene(loading_gameScene);

					}			 
					else 
					toast_my("Coins is not enough. ");

		  			break;	  			
		  		case 6:
					if(App.SCORE >= 0) 
					{
						App.SCORE  += 0;
						loginScene loading_gameScene = new loginScene();
				loading_gameScene.autoRelease(true);
				Director.getInstance().replaceScene(loading_gameScene);
				
				App.SCENE_TYPE = 2;

					}			 
					else 
					toast_my("Coins is not enough. ");

		  			break;
		  		case 7:
					if(App.SCORE >= 0) 
					{
						App.SCORE  += 0;
						loginScene loading_gameScene = new loginScene();
				loading_gameScene.autoRelease(true);
				Director.getInstance().replaceScene(loading_gameScene);
				
				App.SCENE_TYPE = 2;

					}			 
					else 
					toast_my("Coins is not enough. ");

		  			break;
		  		case 8:
					if(App.SCORE >= 0) 
					{
						App.SCORE  += 0;
						loginScene loading_gameScene = new loginScene();
				loading_gameScene.autoRelease(true);
				Director.getInstance().replaceScene(loading_gameScene);
				
				App.SCENE_TYPE = 2;

					}			 
					else 
					toast_my("Coins is not enough. ");

		  			break;
		  		case 9:
					if(App.SCORE >= 0) 
					{
						App.SCORE  += 0;
						loginScene loading_gameScene = new loginScene();
				loading_gameScene.autoRelease(true);
				Director.getInstance().replaceScene(loading_gameScene);
				
				App.SCENE_TYPE = 2;

					}			 
					else 
					toast_my("Coins is not enough. ");

		  			break;
		  		case 10:
					if(App.SCORE >= 0) 
					{
						App.SCORE  += 0;
						loginScene loading_gameScene = new loginScene();
				loading_gameScene.autoRelease(true);
				Director.getInstance().replaceScene(loading_gameScene);
				
				App.SCENE_TYPE = 2;

					}			 
					else 
					toast_my("Coins is not enough. ");

		  			break;
		  		case 11:
					if(App.SCORE >= 0) 
					{
						App.SCORE  += 0;
						loginScene loading_gameScene = new loginScene();
				loading_gameScene.autoRelease(true);
				Director.getInstance().replaceScene(loading_gameScene);
				
				App.SCENE_TYPE = 2;

					}			 
					else 
					toast_my("Coins is not enough. ");

		  			break;
		  		case 12:
					if(App.SCORE >= 0) 
					{
						App.SCORE  += 0;
						loginScene loading_gameScene = new loginScene();
						loading_gameScene.autoRelease(true);
						Director.getInstance().replaceScene(loading_gameScene);
						
						App.SCENE_TYPE = 2;

					}			 
					else 
					toast_my("Coins is not enough. ");

		  			break;
		  			

		  		}
		  		// Runs for every level not marked -1, whether or not the scene changed.
		  		saveAndGet();

			}
	  	}
	  	/**
	  	 * Toasts must be shown on the UI thread, so the Director's context is cast to Activity and
	  	 * the toast is posted there; the message is copied to a final local for the inner class.
	  	 */
	  	public void toast_my(String x)
	  	{
	  		final Context context   =  Director.getInstance().getContext();
	  		final String str = x;
	  		((Activity )context).runOnUiThread(new Runnable() {
	               public void run() {
	             	  
	                    Toast.makeText(context, str,
	                                   Toast.LENGTH_SHORT).show();
	               }
	           });

	  	}
	  	
		/**
		 * Posts runLoadingAction to the Android UI thread through runOnUiThread.
		 */
		public void load() {
			Activity activity = (Activity) Director.getInstance().getContext();
			activity.runOnUiThread(new Runnable() {
				public void run() {

					runLoadingAction();
				}

			});

		}

		/**
		 * Adds a half-scale sprite at 20% of the window height that cycles three frames, 0.4
		 * seconds each, repeating forever; the callback handlers do nothing.
		 */
		public void runLoadingAction() {
			
			loadSprite = Sprite.make(R.drawable.myloading1);
					loadSprite.autoRelease();
					addChild(loadSprite);
					loadSprite.setPosition(windowSize.width / 2,
							windowSize.height * 0.2f);
					loadSprite.setScale(0.5f);
				
					Animation anim = new Animation(0);
					anim.autoRelease();
					anim.addFrame(0.4f, R.drawable.myloading1);
					anim.addFrame(0.4f, R.drawable.myloading2);
					anim.addFrame(0.4f, R.drawable.myloading3);
		
					Animate animate = Animate.make(anim);
					RepeatForever repeatForever = RepeatForever.make(animate);
					loadSprite.runAction(repeatForever);
					animate.setCallback(new Action.Callback() {
				
						public void onUpdate(int id, float progress) {
				
						}
				
						public void onStop(int id) {
				
						}
				
						public void onStart(int id) {
				
						}
					});

		}
}
