/*
 * Runs one round of play: a tall layer of background tiles scrolls down in an endless loop, and a
 * two-frame animated fighter sits near the bottom, where the player drags it after touching it.
 * The constructor builds the map, then the fighter, then sets App.GAME_STATE to GAME_ONGOING and
 * starts touch and the update tick, so the handlers only run once the static fighterSprite exists.
 * On every fifth tick update calls shootBullet twice, and each bullet removes itself from
 * bulletSprites and the scene when its flight ends. The touch handlers pass the hit result from
 * press to drag through flag_setposition_enable.
 */
package com.lantavik.xfighter;

import android.content.Context;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;

/**
 * Playing scene: a background that scrolls in a loop, a fighter the player drags by touch, and
 * automatic twin fire. Touch and update only act while App.GAME_STATE is GAME_ONGOING.
 */
public class gameScene extends Scene {

	/**
	 * Static, so every instance shares it; addFighter sets it, and the touch handlers and
	 * shootBullet read its position and size.
	 */
	public  static Sprite fighterSprite = null;
	/**
	 * Set only by a press that lands on the fighter and cleared on release, so a drag moves the
	 * fighter only when it began on it.
	 */
	static boolean flag_setposition_enable = false;
	
	/**
	 * Read once when the scene is built; all layout and bullet targets use this size.
	 */
	WYSize windowSize = Director.getInstance().getWindowSize();
	
	/**
	 * Holds each bullet from launch until its move ends; the onStop callback in shootBullet
	 * removes it again.
	 */
	public ArrayList<Sprite> bulletSprites = new ArrayList<Sprite>();    
	ColorLayer mapColorLayer = null ;
	/**
	 * Static tick counter shared by all instances; update increments it on every tick whatever the
	 * game state, and fires on multiples of 5.
	 */
	public static int mStepCount=0;
	 ColorLayer moveColorLayer =ColorLayer.make_2();
	 
	/**
	 * Size of one animation frame in the fighter texture, set in addFighter; until then frameAt
	 * returns zero-sized rects.
	 */
	public float ITEM_WIDTH;
	public float ITEM_HEIGHT;
	public Context context = Director.getInstance().getContext();
	 
	public gameScene(){
		
		// Five screens tall, so it holds the five background tiles that setBackGround1 stacks.
		mapColorLayer=ColorLayer.make_2();
		mapColorLayer.setContentSize(windowSize.width, windowSize.height*5);
		addChild(mapColorLayer);
		setBackGround1();
		// Over 15 seconds the layer slides from y 0 to y -4h. With h = 800 it ends at -3200, where
		// the fifth tile, spanning 3200 to 4000 in the layer, fills the screen. That tile uses the
		// same image as the first, so when RepeatForever restarts the move from 0 the picture does
		// not change.
		MoveTo moveTo1= MoveTo.make(15, 0,0, 0, -windowSize.height*4);		
		moveTo1.autoRelease();
		RepeatForever repeatanim=RepeatForever.make(moveTo1);
		mapColorLayer.runAction(repeatanim);
			    
		// The fighter must exist before touch and the tick are enabled, since both use
		// fighterSprite without a null check.
		addFighter();
		App.GAME_STATE = App.GAME_ONGOING;
		setTouchEnabled(true);
		this.schedule(new TargetSelector(this, "update(float)", new Object[] { 0.0F}));
	}
	
	/**
	 * Picks a cell from a grid of ITEM_WIDTH by ITEM_HEIGHT frames; with a 200 by 80 texture,
	 * frameAt(1, 0) is x 100, y 0, width 100, height 80, the right half.
	 */
	public WYRect frameAt(int index_x,int index_y) {		
		return WYRect.make(ITEM_WIDTH*index_x, ITEM_HEIGHT*index_y, ITEM_WIDTH, ITEM_HEIGHT);
	}
	
	Sprite map1_1Sprite = null;	Sprite map1_2Sprite = null;
	Sprite map1_3Sprite = null;	Sprite map1_4Sprite = null;
	Sprite map1_5Sprite = null;

	Sprite map3_1Sprite = null;	Sprite map3_2Sprite = null;
	Sprite map3_3Sprite = null;	Sprite map3_4Sprite = null;
	Sprite map3_5Sprite = null;
	@Override
	public boolean wyTouchesBegan(android.view.MotionEvent event) {
		
		// Converts the touch from view coordinates to the scene's GL coordinates so it can be
		// compared with sprite positions.
		WYPoint po=Director.getInstance().convertToGL(event.getX(),event.getY());		
		float xx =po.x;
		float yy=po.y;
		float thiscar_x,thiscar_y,thiscar_width,thiscar_height;
		
		switch (App.GAME_STATE) {
			case App.GAME_ONGOING:
				thiscar_x = fighterSprite.getPositionX();
				thiscar_y = fighterSprite.getPositionY();
				thiscar_width = fighterSprite.getWidth();
				thiscar_height  =fighterSprite.getHeight();
				// Hit test against a box centred on the fighter: at x 240 with width 60, x must
				// lie strictly between 210 and 270, and y is checked the same way against the
				// height. Here only an x outside the box clears the flag; the release handler
				// clears it in every case.
				if(xx > (thiscar_x-thiscar_width/2) && xx < (thiscar_width/2+thiscar_x))
				{
					if(yy > (thiscar_y-thiscar_height/2)&& yy < (thiscar_height/2+thiscar_y))
					{
						System.out.println("car is clicked");
						flag_setposition_enable= true;					
					}				
				}else{
					flag_setposition_enable= false;
				}
				break;
		}
		return super.wyTouchesBegan(event);
	}
	
	@Override
	public boolean wyTouchesMoved(android.view.MotionEvent event) {
		
		switch (App.GAME_STATE) {
			case App.GAME_ONGOING:
				WYPoint po=Director.getInstance().convertToGL(event.getX(),event.getY());		
				float xx =po.x;
				float yy=po.y;
				// The fighter's centre jumps to the finger, with no offset kept from where the
				// press landed.
				if(flag_setposition_enable)
					fighterSprite.setPosition(xx,yy);
				break;
		}

		return super.wyTouchesMoved(event);
	}
	
	@Override
	public boolean wyTouchesEnded(android.view.MotionEvent event) {
		// Cleared whatever the game state, so the next press has to hit the fighter again.
		flag_setposition_enable= false;
		return super.wyTouchesEnded(event);
	}	
	
	public void update(float dt){
		
		switch (App.GAME_STATE) {
		case App.GAME_ONGOING:
			// Fires on ticks 0, 5, 10 and so on, with two bullets from the wing positions and one
			// shot sound per volley.
			if (mStepCount % 5 == 0) {
				
				shootBullet(-1);
				shootBullet(1);			
				this.playGMMSC(0);
			}
			break;

		default:
			break;
		}

		// Counted even when the game is not ongoing, so the volley phase carries across other
		// states.
		mStepCount++;
	}
	/**
	 * which picks the launch point: -1 and 1 are a quarter of the fighter's width left or right
	 * and 0.3 of its height above its centre, and 0 is the middle of its top edge; any other value
	 * launches from 0,0.
	 */
	public void shootBullet(int which){
		float x = 0,y = 0;
		switch (which) {
		case -1:
			x=fighterSprite.getPositionX() - fighterSprite.getWidth() / 4;
			y=fighterSprite.getPositionY() + fighterSprite.getHeight() * 0.3f;
			break;
		case 0:
			x=fighterSprite.getPositionX();
			y=fighterSprite.getPositionY() + (fighterSprite.getHeight()/2);
			break;
		case 1:			
			x=fighterSprite.getPositionX() + fighterSprite.getWidth() / 4;
			y=fighterSprite.getPositionY() + fighterSprite.getHeight() * 0.3f;
			
			break;
		}
		
		Sprite bulletSprite = Sprite.make(R.drawable.my0);
		// Together with setAutoFit, this draws the bullet at half its image size.
		bulletSprite.setContentSize(bulletSprite.getWidth()*0.5f, bulletSprite.getHeight()*0.5f);
		bulletSprite.setAutoFit(true);
		
		bulletSprite.autoRelease();
		bulletSprite.setPosition(x, y);
		addChild(bulletSprite);
		bulletSprites.add(bulletSprite);
		
		// Flies straight up for 0.7 seconds to 100 above the top edge, so the bullet leaves the
		// screen before it is removed.
		MoveTo actionTo = MoveTo.make(0.7f, x ,y,x, windowSize.height+100);
		actionTo.autoRelease();
		bulletSprite.runAction(actionTo);
		
		actionTo.setCallback(new Action.Callback() {						
			@Override
			public void onUpdate(int arg0, float arg1) {
					
			}		
			@Override
			public void onStop(int targetAction) {
				Action ac = Action.from(targetAction);
				Node n = ac.getTarget();
				bulletSprites.remove(n);
				removeChild(n, true);					
			}		
			@Override
			public void onStart(int arg0) {
				
			}
		});
	}
	
	public void addFighter() {
		
			Texture2D fighter_texture = Texture2D.make(R.drawable.fighter);
			fighter_texture.autoRelease();
			Texture2D fighterHurt_texture = Texture2D.make(R.drawable.fighter_hurt);
			fighterHurt_texture.autoRelease();
			Texture2D fighterShadow_texture = Texture2D.make(R.drawable.fighter_shadow);
			fighterShadow_texture.autoRelease();
			
			// The fighter texture holds two frames side by side, so one frame is half its width
			// and all of its height.
			ITEM_WIDTH=fighter_texture.getWidth() / 2;
			ITEM_HEIGHT=fighter_texture.getHeight();
			
			fighterSprite = Sprite.make(fighter_texture,frameAt(0, 0));			
			Sprite fighterSprite_hurt = Sprite.make(fighterHurt_texture);
			fighterSprite_hurt.setScale(0.8f);
			// Draws the fighter at 80 percent of one frame's size.
			fighterSprite.setContentSize(fighterSprite.getWidth()*0.8f, fighterSprite.getHeight()*0.8f);
			fighterSprite.setAutoFit(true);			
			// App.Z_Fighter sets its draw order among the scene's children.
			addChild(fighterSprite, App.Z_Fighter);
			
			fighterSprite_hurt.setAnchor(0,0);
			fighterSprite_hurt.setVisible(false);
			// The hurt overlay is added hidden under tag TAG_I, anchored at the fighter's corner so
			// it covers it.
			fighterSprite.addChild(fighterSprite_hurt, 1, App.TAG_I);
			// Alternates the two texture halves every 0.2 seconds, forever.
			Animation fighterAnimation = new Animation(0);
			fighterAnimation.addFrame(0.2F, frameAt(0, 0));
			fighterAnimation.addFrame(0.2F, frameAt(1, 0));		   
		    Animate fighterAnimate = Animate.make(fighterAnimation);
		    RepeatForever fighterRepeateAct=RepeatForever.make(fighterAnimate);
		    fighterSprite.runAction(fighterRepeateAct);
		    // Starts centred horizontally and a fifth of the way up the screen.
		    fighterSprite.setPosition(windowSize.width/2, windowSize.height*0.2f);
		    
			Sprite fighterSprite_shadow = Sprite.make(fighterShadow_texture);		
			fighterSprite.addChild(fighterSprite_shadow);
			fighterSprite_shadow.setScale(0.7f);
			// A child's position is in the fighter's local space: centred across it and a third of
			// the way up.
			fighterSprite_shadow.setPosition(fighterSprite.getWidth()/2,fighterSprite.getHeight()/3);
	
	}
	
	/**
	 * Plays one sound effect chosen by soundType 0 to 7; any other value plays nothing.
	 */
	public void playGMMSC(int soundType){
		
		switch (soundType) {
		
		case 0:
			AudioManager.playEffect(R.raw.player_shot_nomral);
			break;
		case 1:
			AudioManager.playEffect(R.raw.sfx_explosion_01);
			break;
		case 2:
			AudioManager.playEffect(R.raw.msc_pickup);
			break;
		case 3:
			AudioManager.playEffect(R.raw.msc_missile);
			break;

		case 4:
			AudioManager.playEffect(R.raw.msc_complete);
			break;
			
		case 5:
			AudioManager.playEffect(R.raw.a_btn);
			break;
			
		case 6:
			AudioManager.playEffect(R.raw.a_supergun);
			break;
		case 7:
			AudioManager.playEffect(R.raw.msc_gameover);
			break;
			
		default:
			break;
		}
	}

	/**
	 * Stacks five screen-sized tiles in mapColorLayer, each anchored at its top-left corner at
	 * heights h to 5h, so tile n covers layer y from (n-1)h to nh. The fifth reuses map1_1 so the
	 * end of the scroll matches its start.
	 */
	public void setBackGround1(){
		map1_1Sprite =Sprite.make(R.drawable.map1_1);		
		map1_1Sprite.autoRelease();
		mapColorLayer.addChild(map1_1Sprite);		
		map1_1Sprite.setContentSize(windowSize.width, windowSize.height);
		map1_1Sprite.setAutoFit(true);
		map1_1Sprite.setAnchor(0, 1);
		map1_1Sprite.setPosition(WYPoint.make(0, windowSize.height));
		
		map1_2Sprite =Sprite.make(R.drawable.map1_2);		
		map1_2Sprite.autoRelease();
		mapColorLayer.addChild(map1_2Sprite);		
		map1_2Sprite.setContentSize(windowSize.width, windowSize.height);
		map1_2Sprite.setAutoFit(true);
		map1_2Sprite.setAnchor(0, 1);
		map1_2Sprite.setPosition(WYPoint.make(0,windowSize.height*2));
		
		map1_3Sprite =Sprite.make(R.drawable.map1_3);		
		map1_3Sprite.autoRelease();
		mapColorLayer.addChild(map1_3Sprite);		
		map1_3Sprite.setContentSize(windowSize.width, windowSize.height);
		map1_3Sprite.setAutoFit(true);
		map1_3Sprite.setAnchor(0, 1);
		map1_3Sprite.setPosition(WYPoint.make(0,windowSize.height*3));

		map1_4Sprite =Sprite.make(R.drawable.map1_4);		
		map1_4Sprite.autoRelease();
		mapColorLayer.addChild(map1_4Sprite);		
		map1_4Sprite.setContentSize(windowSize.width, windowSize.height);
		map1_4Sprite.setAutoFit(true);
		map1_4Sprite.setAnchor(0, 1);
		map1_4Sprite.setPosition(WYPoint.make(0,windowSize.height*4));
		
		map1_5Sprite =Sprite.make(R.drawable.map1_1);		
		map1_5Sprite.autoRelease();
		mapColorLayer.addChild(map1_5Sprite);		
		map1_5Sprite.setContentSize(windowSize.width, windowSize.height);
		map1_5Sprite.setAutoFit(true);
		map1_5Sprite.setAnchor(0, 1);
		map1_5Sprite.setPosition(WYPoint.make(0,windowSize.height*5));
}
	
	/**
	 * Same five-tile layout as setBackGround1 but with the map3 images, the fifth reusing map3_1;
	 * it adds to mapColorLayer without removing any tiles already there.
	 */
	public void setBackGround3(){
		map3_1Sprite =Sprite.make(R.drawable.map3_1);		
		map3_1Sprite.autoRelease();
		mapColorLayer.addChild(map3_1Sprite);		
		map3_1Sprite.setContentSize(windowSize.width, windowSize.height);
		map3_1Sprite.setAutoFit(true);
		map3_1Sprite.setAnchor(0, 1);
		map3_1Sprite.setPosition(WYPoint.make(0, windowSize.height));
		
		map3_2Sprite =Sprite.make(R.drawable.map3_2);		
		map3_2Sprite.autoRelease();
		mapColorLayer.addChild(map3_2Sprite);		
		map3_2Sprite.setContentSize(windowSize.width, windowSize.height);
		map3_2Sprite.setAutoFit(true);
		map3_2Sprite.setAnchor(0, 1);
		map3_2Sprite.setPosition(WYPoint.make(0,windowSize.height*2));
		
		map3_3Sprite =Sprite.make(R.drawable.map3_3);		
		map3_3Sprite.autoRelease();
		mapColorLayer.addChild(map3_3Sprite);		
		map3_3Sprite.setContentSize(windowSize.width, windowSize.height);
		map3_3Sprite.setAutoFit(true);
		map3_3Sprite.setAnchor(0, 1);
		map3_3Sprite.setPosition(WYPoint.make(0,windowSize.height*3));

		map3_4Sprite =Sprite.make(R.drawable.map3_4);		
		map3_4Sprite.autoRelease();
		mapColorLayer.addChild(map3_4Sprite);		
		map3_4Sprite.setContentSize(windowSize.width, windowSize.height);
		map3_4Sprite.setAutoFit(true);
		map3_4Sprite.setAnchor(0, 1);
		map3_4Sprite.setPosition(WYPoint.make(0,windowSize.height*4));
		
		map3_5Sprite =Sprite.make(R.drawable.map3_1);		
		map3_5Sprite.autoRelease();
		mapColorLayer.addChild(map3_5Sprite);		
		map3_5Sprite.setContentSize(windowSize.width, windowSize.height);
		map3_5Sprite.setAutoFit(true);
		map3_5Sprite.setAnchor(0, 1);
		map3_5Sprite.setPosition(WYPoint.make(0,windowSize.height*5));
	}

}
