/*
 * Builds an in-game shop scene: a background, nine item buttons (six weapons in two rows and three
 * consumables below), price and count labels, a coin display, and buy and play buttons. Every
 * button routes to onButtonClick with an int tag. Tags 11–19 select an item: setFrame moves a
 * highlight frame under it, checkEnable arms the buy button against App.SCORE, and index remembers
 * the choice. Tag 0 buys the remembered item through cost, and tag 1 saves the score and switches
 * to LevelScene. All counts, prices and the score live in static App fields, and a scheduled
 * update polls App flags each frame to refresh the coin label and to replay a selection requested
 * by another scene.
 */
package com.lantavik.xfighter;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.PrefUtil;
import com.wiyun.engine.utils.TargetSelector;

public class upgradeScene extends Scene {

	/**
	 * Tags of the five indicator children inside each fire sprite. showFire finds them by these
	 * current values, so they must stay distinct and must not change after the sprites are built.
	 */
	public static int tag1 = 1;
	public static int tag2 = 2;
	public static int tag3 = 3;
	public static int tag4 = 4;
	public static int tag5 = 5;
    /**
     * Static, so it is shared by every instance of this scene; update adds one per call and
     * nothing here resets it.
     */
    protected static int mStepCount = 0;
	WYSize s = null;
	/**
	 * Holds the upper background, money icon, coin label and number label. The buttons are added
	 * to the scene itself after this layer, so they draw above it.
	 */
	Layer buyLayer = null;
	/**
	 * Shows App.SCORE. It is rewritten only by update, and only when App.flag_Changed is set.
	 */
	protected Label coinsLabel = null;
	/**
	 * The single highlight frame, moved under whichever item setFrame selects.
	 */
	protected Sprite b1_frameSprite=null;
	Button btn_b1=null;
	Button btn_b2=null;
	Button btn_b3=null;
	Button btn_b4=null;
	Button btn_b5=null;
	Button btn_b6=null;
	Button btn_b7=null;
	Button btn_b8=null;
	Button btn_b9=null;
	
	/**
	 * Starts disabled. Only checkEnable enables it, and only while a priced item is selected and
	 * the score covers that price.
	 */
	Button btn_buy=null;
	
	/**
	 * Values 1–9 match buttons b1..b9, which is the click tag minus 10; cost switches on it.
	 */
	int index=1;//点选了哪种武器 --- 默认为1
	/**
	 * setFrame and cost write the selected item's owned count here; the constructor hides it.
	 */
	Label numLabel=null;
	
	/**
	 * Design-grid offsets on an 800-high layout: the price label sits dY1 below row y 560 (at 547)
	 * and the count/fire bar dY2 above (at 563). dY3 is a y in the bottom buttons' own
	 * coordinates.
	 */
	int dY1=13;//文字与Sprite  y的差别
	int dY2=3;
	int dY3=11;
	 /**
	  * Count labels for weapons b2–b6 are created hidden, though cost keeps their text current;
	  * b7–b9 stay visible as children of their buttons.
	  */
	 Label b2Label_num=null;
	 Label b3Label_num=null;
	 Label b4Label_num=null;
	 Label b5Label_num=null;
	 Label b6Label_num=null;
	 
	 Label b7Label_num=null;
	 Label b8Label_num=null;
	 Label b9Label_num=null;
	 
	 
	 
	 /**
	  * Each is a bar with five tagged indicator children; showFire lights some of them according
	  * to the owned count.
	  */
	 Sprite fire2Sprite=null;
	 Sprite fire3Sprite=null;
	 Sprite fire4Sprite=null;
	 Sprite fire5Sprite=null;
	 Sprite fire6Sprite=null;
	 
	/**
	 * Set true at the end of the constructor and cleared on the first update call.
	 */
	protected boolean flag_setfocus = false;
	
	/**
	 * How far below its button the frame sits: dY for the two weapon rows, dY4 for the bottom row.
	 */
	int dY=12;//半透明框  position y的差别
	int dY4=8;
	/**
	 * Reads the App counts and score once here, so labels show the state at entry until cost or
	 * update rewrites them.
	 */
	public upgradeScene()
	{
		// Every position below is a fraction of a 480×800 design grid. On a 720×1280 window, x =
		// 720*134/480 = 201 and y = 1280*600/800 = 960.
		s = Director.getInstance().getWindowSize();
		System.out.println("App.IN_BOUGHT_NUMS:"+App.IN_BOUGHT_NUMS);
		{  // 主menu的背景
	        Texture2D tex = Texture2D.make(R.drawable.level_2013bg);
	        tex.autoRelease();

	        Sprite spr = Sprite.make(tex);

	         // Sized to the full window and centred, so it covers the whole screen.
	         spr.setContentSize(s.width, s.height);
	        spr.setPosition(s.width / 2, s.height / 2);
	        spr.setAutoFit(true);
	        addChild(spr);
		
		}
		
		{
			//  buy 图层
			buyLayer = ColorLayer.make_2();
			buyLayer.setPosition(0, 0);
			addChild(buyLayer);
			
			//--------左上背景
			{
		        Texture2D tex = Texture2D.make(R.drawable.upgrade);
		        tex.autoRelease();

		        Sprite spr = Sprite.make(tex);
		        // With a top-left anchor placed at (0, s.height), the image hangs from the top
		        // edge and spans 642/800 of the height.
		        spr.setAnchor(0, 1);
		         spr.setContentSize(s.width, s.height*642/800);
		        spr.setPosition(0,s.height);
		        spr.setAutoFit(true);
		        buyLayer.addChild(spr);
			}
			
			
			
			
			//------weapon buttons b1--b6
			float scale_btn=0.5f;float fz=5;
			float fontsize=10;
			{
		       
		        Sprite spr = Sprite.make(R.drawable.b1);
		        spr.autoRelease();
		        {
		        // Click tags: 11–19 select items b1..b9, 0 buys and 1 plays. onButtonClick relies
		        // on these exact numbers.
		        TargetSelector ts = new TargetSelector(upgradeScene.this, "onButtonClick(int)", new Object[] {11});
		        
				// The same sprite is used for normal and pressed states, and there is no disabled
				// sprite, so pressing gives no visual change.
				btn_b1=Button.make( spr, spr , null,null,ts);
				addChild(btn_b1);
				btn_b1.setPosition(s.width*134/480, s.height*600/800);
				btn_b1.setScale(scale_btn);
		        }
		        Label lable=Label.make("free", fontsize,1);
		        lable.setPosition(s.width*134/480, s.height*(560)/800);
		        lable.setColor(WYColor3B.make(255, 215, 0));
		        addChild(lable);
		        
		        // The frame starts under b1, which matches the default index of 1.
		        b1_frameSprite=Sprite.make(R.drawable.fxxxraxxxme);
		        b1_frameSprite.autoRelease();
		        addChild(b1_frameSprite);
		        b1_frameSprite.setPosition(btn_b1.getPositionX(), btn_b1.getPositionY()-dY);
		        b1_frameSprite.setScale(0.6f);
			}
			{
		       
		        Sprite spr = Sprite.make(R.drawable.b2);
		        spr.autoRelease();
		        {
		        TargetSelector ts = new TargetSelector(upgradeScene.this, "onButtonClick(int)", new Object[] {12});
		        
				btn_b2=Button.make( spr, spr , null,null,ts);
				addChild(btn_b2);
				btn_b2.setPosition(s.width*240/480, s.height*600/800);
				btn_b2.setScale(scale_btn);
		        }
		        
		        Label lable=Label.make("$500", fontsize,1);
		        lable.setColor(WYColor3B.make(255, 215, 0));
		        addChild(lable);
		        
		         // Shows "X n", where n is the owned count of this weapon.
		         b2Label_num=Label.make("X "+App.flag_bought_b2, fontsize-2,1);
		        b2Label_num.setColor(WYColor3B.make(255, 255, 255));
		        addChild(b2Label_num);
		        
		        // Example on an 800-high window: price label y = 800*(560-13)/800 = 547, count
		        // label y = 563.
		        lable.setPosition(s.width*240/480, s.height*(560-dY1)/800);
		        b2Label_num.setPosition(s.width*240/480, s.height*(560+dY2)/800);
		        b2Label_num.setVisible(false);
		        
		        // Placed exactly where the hidden count label is, so the bar stands in for the
		        // number on screen.
		        fire2Sprite=Sprite.make(R.drawable.xp1);
		        fire2Sprite.autoRelease();
		        addChild(fire2Sprite);
		        fire2Sprite.setPosition(s.width*240/480,s.height*(560+dY2)/800);
		        fire2Sprite.setScale(0.6f);
		        Sprite a1Spr=(Sprite) Sprite.make(R.drawable.xp2).autoRelease();
		        fire2Sprite.addChild(a1Spr);
		        // The five indicators are centred at 8.5, 21.5, 34.5, 47.5 and 60.5 of a 67-unit
		        // width, 13 units apart, at half height. Each tag lets showFire look the indicator
		        // up.
		        a1Spr.setPosition(fire2Sprite.getWidth()*8.5f/67,fire2Sprite.getHeight()*5f/10);a1Spr.setTag(tag1);
		        Sprite a2Spr=(Sprite) Sprite.make(R.drawable.xp2).autoRelease();
		        fire2Sprite.addChild(a2Spr);
		        a2Spr.setPosition(fire2Sprite.getWidth()*21.5f/67,fire2Sprite.getHeight()*5f/10);a2Spr.setTag(tag2);
		        Sprite a3Spr=(Sprite) Sprite.make(R.drawable.xp2).autoRelease();
		        fire2Sprite.addChild(a3Spr);
		        a3Spr.setPosition(fire2Sprite.getWidth()*34.5f/67,fire2Sprite.getHeight()*5f/10);a3Spr.setTag(tag3);
		        Sprite a4Spr=(Sprite) Sprite.make(R.drawable.xp2).autoRelease();
		        fire2Sprite.addChild(a4Spr);
		        a4Spr.setPosition(fire2Sprite.getWidth()*47.5f/67,fire2Sprite.getHeight()*5f/10);a4Spr.setTag(tag4);
		        Sprite a5Spr=(Sprite) Sprite.make(R.drawable.xp2).autoRelease();
		        fire2Sprite.addChild(a5Spr);
		        a5Spr.setPosition(fire2Sprite.getWidth()*60.5f/67,fire2Sprite.getHeight()*5f/10);a5Spr.setTag(tag5);
		        // A step of 5000 matches the 5000 that cost adds per b2 purchase, so each purchase
		        // lights one more indicator, up to five.
		        showFire(fire2Sprite, 5000, App.flag_bought_b2);
			}
			{
		       
		        Sprite spr = Sprite.make(R.drawable.b3);
		        spr.autoRelease();
		        {
		        TargetSelector ts = new TargetSelector(upgradeScene.this, "onButtonClick(int)", new Object[] {13});
		        
				btn_b3=Button.make( spr, spr , null,null,ts);
				addChild(btn_b3);
				btn_b3.setPosition(s.width*346/480, s.height*600/800);
				btn_b3.setScale(scale_btn);
				}
		        Label lable=Label.make("$1000", fontsize,1);
		        lable.setColor(WYColor3B.make(255, 215, 0));
		        addChild(lable);
		        
		         b3Label_num=Label.make("X "+App.flag_bought_b3, fontsize-2,1);
		        b3Label_num.setColor(WYColor3B.make(255, 255, 255));
		        addChild(b3Label_num);
		        
		        lable.setPosition(s.width*346/480, s.height*(560-dY1)/800);
		        b3Label_num.setPosition(s.width*346/480, s.height*(560+dY2)/800);
		        b3Label_num.setVisible(false);
		        
		        fire3Sprite=Sprite.make(R.drawable.xp1);
		        fire3Sprite.autoRelease();
		        addChild(fire3Sprite);
		        fire3Sprite.setPosition(s.width*346/480,s.height*(560+dY2)/800);
		        fire3Sprite.setScale(0.6f);
		        Sprite a1Spr=(Sprite) Sprite.make(R.drawable.xp2).autoRelease();
		        fire3Sprite.addChild(a1Spr);
		        a1Spr.setPosition(fire3Sprite.getWidth()*8.5f/67,fire3Sprite.getHeight()*5f/10);a1Spr.setTag(tag1);
		        Sprite a2Spr=(Sprite) Sprite.make(R.drawable.xp2).autoRelease();
		        fire3Sprite.addChild(a2Spr);
		        a2Spr.setPosition(fire3Sprite.getWidth()*21.5f/67,fire3Sprite.getHeight()*5f/10);a2Spr.setTag(tag2);
		        Sprite a3Spr=(Sprite) Sprite.make(R.drawable.xp2).autoRelease();
		        fire3Sprite.addChild(a3Spr);
		        a3Spr.setPosition(fire3Sprite.getWidth()*34.5f/67,fire3Sprite.getHeight()*5f/10);a3Spr.setTag(tag3);
		        Sprite a4Spr=(Sprite) Sprite.make(R.drawable.xp2).autoRelease();
		        fire3Sprite.addChild(a4Spr);
		        a4Spr.setPosition(fire3Sprite.getWidth()*47.5f/67,fire3Sprite.getHeight()*5f/10);a4Spr.setTag(tag4);
		        Sprite a5Spr=(Sprite) Sprite.make(R.drawable.xp2).autoRelease();
		        fire3Sprite.addChild(a5Spr);
		        a5Spr.setPosition(fire3Sprite.getWidth()*60.5f/67,fire3Sprite.getHeight()*5f/10);a5Spr.setTag(tag5);
		        // A step of 3000 matches the 3000 added per b3 purchase in cost.
		        showFire(fire3Sprite, 3000, App.flag_bought_b3);
			}
			{
		       
		        Sprite spr = Sprite.make(R.drawable.b4);
		        spr.autoRelease();
		        {
		        TargetSelector ts = new TargetSelector(upgradeScene.this, "onButtonClick(int)", new Object[] {14});
		        
				btn_b4=Button.make( spr, spr , null,null,ts);
				addChild(btn_b4);
				btn_b4.setPosition(s.width*134/480, s.height*476/800);
				btn_b4.setScale(scale_btn);
				}
		        Label lable=Label.make("$5000", fontsize,1);
		        lable.setColor(WYColor3B.make(255, 215, 0));
		        addChild(lable);
		        
		         b4Label_num=Label.make("X "+App.flag_bought_b4, fontsize-2,1);
		        b4Label_num.setColor(WYColor3B.make(255, 255, 255));
		        addChild(b4Label_num);
		        
		        
		        lable.setPosition(s.width*134/480, s.height*(436-dY1)/800);
		        b4Label_num.setPosition(s.width*134/480, s.height*(436+dY2)/800);
		        b4Label_num.setVisible(false);
		        
		        fire4Sprite=Sprite.make(R.drawable.xp1);
		        fire4Sprite.autoRelease();
		        addChild(fire4Sprite);
		        fire4Sprite.setPosition(s.width*134/480,s.height*(436+dY2)/800);
		        fire4Sprite.setScale(0.6f);
		        Sprite a1Spr=(Sprite) Sprite.make(R.drawable.xp2).autoRelease();
		        fire4Sprite.addChild(a1Spr);
		        a1Spr.setPosition(fire4Sprite.getWidth()*8.5f/67,fire4Sprite.getHeight()*5f/10);a1Spr.setTag(tag1);
		        Sprite a2Spr=(Sprite) Sprite.make(R.drawable.xp2).autoRelease();
		        fire4Sprite.addChild(a2Spr);
		        a2Spr.setPosition(fire4Sprite.getWidth()*21.5f/67,fire4Sprite.getHeight()*5f/10);a2Spr.setTag(tag2);
		        Sprite a3Spr=(Sprite) Sprite.make(R.drawable.xp2).autoRelease();
		        fire4Sprite.addChild(a3Spr);
		        a3Spr.setPosition(fire4Sprite.getWidth()*34.5f/67,fire4Sprite.getHeight()*5f/10);a3Spr.setTag(tag3);
		        Sprite a4Spr=(Sprite) Sprite.make(R.drawable.xp2).autoRelease();
		        fire4Sprite.addChild(a4Spr);
		        a4Spr.setPosition(fire4Sprite.getWidth()*47.5f/67,fire4Sprite.getHeight()*5f/10);a4Spr.setTag(tag4);
		        Sprite a5Spr=(Sprite) Sprite.make(R.drawable.xp2).autoRelease();
		        fire4Sprite.addChild(a5Spr);
		        a5Spr.setPosition(fire4Sprite.getWidth()*60.5f/67,fire4Sprite.getHeight()*5f/10);a5Spr.setTag(tag5);
		        // Steps of 1000 here and for b5 and b6 match the 1000 added per purchase in cost.
		        showFire(fire4Sprite, 1000, App.flag_bought_b4);
			}
			{
		       
		        Sprite spr = Sprite.make(R.drawable.b5);
		        spr.autoRelease();
		        {
		        TargetSelector ts = new TargetSelector(upgradeScene.this, "onButtonClick(int)", new Object[] {15});
		        
				btn_b5=Button.make( spr, spr , null,null,ts);
				addChild(btn_b5);
				btn_b5.setPosition(s.width*240/480, s.height*476/800);
				btn_b5.setScale(scale_btn);
				}
		        Label lable=Label.make("$20000", fontsize,1);
		        lable.setColor(WYColor3B.make(255, 215, 0));
		        addChild(lable);
		        
		         b5Label_num=Label.make("X "+App.flag_bought_b5, fontsize-2,1);
		        b5Label_num.setColor(WYColor3B.make(255, 255, 255));
		        addChild(b5Label_num);
		        
		        
		        
		        lable.setPosition(s.width*240/480, s.height*(436-dY1)/800);
		        b5Label_num.setPosition(s.width*240/480, s.height*(436+dY2)/800);
		        b5Label_num.setVisible(false);
		        
		        fire5Sprite=Sprite.make(R.drawable.xp1);
		        fire5Sprite.autoRelease();
		        addChild(fire5Sprite);
		        fire5Sprite.setPosition(s.width*240/480,s.height*(436+dY2)/800);
		        fire5Sprite.setScale(0.6f);
		        Sprite a1Spr=(Sprite) Sprite.make(R.drawable.xp2).autoRelease();
		        fire5Sprite.addChild(a1Spr);
		        a1Spr.setPosition(fire5Sprite.getWidth()*8.5f/67,fire5Sprite.getHeight()*5f/10);a1Spr.setTag(tag1);
		        Sprite a2Spr=(Sprite) Sprite.make(R.drawable.xp2).autoRelease();
		        fire5Sprite.addChild(a2Spr);
		        a2Spr.setPosition(fire5Sprite.getWidth()*21.5f/67,fire5Sprite.getHeight()*5f/10);a2Spr.setTag(tag2);
		        Sprite a3Spr=(Sprite) Sprite.make(R.drawable.xp2).autoRelease();
		        fire5Sprite.addChild(a3Spr);
		        a3Spr.setPosition(fire5Sprite.getWidth()*34.5f/67,fire5Sprite.getHeight()*5f/10);a3Spr.setTag(tag3);
		        Sprite a4Spr=(Sprite) Sprite.make(R.drawable.xp2).autoRelease();
		        fire5Sprite.addChild(a4Spr);
		        a4Spr.setPosition(fire5Sprite.getWidth()*47.5f/67,fire5Sprite.getHeight()*5f/10);a4Spr.setTag(tag4);
		        Sprite a5Spr=(Sprite) Sprite.make(R.drawable.xp2).autoRelease();
		        fire5Sprite.addChild(a5Spr);
		        a5Spr.setPosition(fire5Sprite.getWidth()*60.5f/67,fire5Sprite.getHeight()*5f/10);a5Spr.setTag(tag5);
		        showFire(fire5Sprite, 1000, App.flag_bought_b5);
			}
			{
		       
		        Sprite spr = Sprite.make(R.drawable.b6);
		        spr.autoRelease();
		        {
		        TargetSelector ts = new TargetSelector(upgradeScene.this, "onButtonClick(int)", new Object[] {16});
		        
				btn_b6=Button.make( spr, spr , null,null,ts);
				addChild(btn_b6);
				btn_b6.setPosition(s.width*346/480, s.height*476/800);
				btn_b6.setScale(scale_btn);
				}
		        Label lable=Label.make("$40000", fontsize,1);
		        lable.setColor(WYColor3B.make(255, 215, 0));
		        addChild(lable);
		        
		         b6Label_num=Label.make("X "+App.flag_bought_b6, fontsize-2,1);
		        b6Label_num.setColor(WYColor3B.make(255, 255, 255));
		        addChild(b6Label_num);
		        
		        
		        
		        lable.setPosition(s.width*346/480, s.height*(436-dY1)/800);
		        b6Label_num.setPosition(s.width*346/480, s.height*(436+dY2)/800);
		        b6Label_num.setVisible(false);
		        
		        fire6Sprite=Sprite.make(R.drawable.xp1);
		        fire6Sprite.autoRelease();
		        addChild(fire6Sprite);
		        fire6Sprite.setPosition(s.width*346/480,s.height*(436+dY2)/800);
		        fire6Sprite.setScale(0.6f);
		        Sprite a1Spr=(Sprite) Sprite.make(R.drawable.xp2).autoRelease();
		        fire6Sprite.addChild(a1Spr);
		        a1Spr.setPosition(fire6Sprite.getWidth()*8.5f/67,fire6Sprite.getHeight()*5f/10);a1Spr.setTag(tag1);
		        Sprite a2Spr=(Sprite) Sprite.make(R.drawable.xp2).autoRelease();
		        fire6Sprite.addChild(a2Spr);
		        a2Spr.setPosition(fire6Sprite.getWidth()*21.5f/67,fire6Sprite.getHeight()*5f/10);a2Spr.setTag(tag2);
		        Sprite a3Spr=(Sprite) Sprite.make(R.drawable.xp2).autoRelease();
		        fire6Sprite.addChild(a3Spr);
		        a3Spr.setPosition(fire6Sprite.getWidth()*34.5f/67,fire6Sprite.getHeight()*5f/10);a3Spr.setTag(tag3);
		        Sprite a4Spr=(Sprite) Sprite.make(R.drawable.xp2).autoRelease();
		        fire6Sprite.addChild(a4Spr);
		        a4Spr.setPosition(fire6Sprite.getWidth()*47.5f/67,fire6Sprite.getHeight()*5f/10);a4Spr.setTag(tag4);
		        Sprite a5Spr=(Sprite) Sprite.make(R.drawable.xp2).autoRelease();
		        fire6Sprite.addChild(a5Spr);
		        a5Spr.setPosition(fire6Sprite.getWidth()*60.5f/67,fire6Sprite.getHeight()*5f/10);a5Spr.setTag(tag5);
		        showFire(fire6Sprite, 1000, App.flag_bought_b6);
			}
			
			//------底下的的三个--7,8,9,Button
			scale_btn=0.5f;fontsize=10;
			// y of the bottom row on the design grid. Its price labels go 43 units lower, at 267.
			float h=310;
			{
		       
		        Sprite spr = Sprite.make(R.drawable.power);
		        spr.autoRelease();
		        {
		        TargetSelector ts = new TargetSelector(upgradeScene.this, "onButtonClick(int)", new Object[] {17});
		        
				btn_b7=Button.make( spr, spr , null,null,ts);
				addChild(btn_b7);
				btn_b7.setPosition(s.width*134/480, s.height*h/800);
				btn_b7.setScale(scale_btn);
		        }
		        Label lable=Label.make("$200", fontsize,1);
		        lable.setPosition(s.width*134/480, s.height*(h-40-3)/800);
		        lable.setColor(WYColor3B.make(255, 215, 0));
		        addChild(lable);
		        
		        // The label is a child of the button, so its position is in button-local units:
		        // right-bottom anchored at 85% of the button width and dY3 up. It also scales with
		        // the button's 0.5.
		        b7Label_num=Label.make("X "+App.HP_BOUGHT_NUMS, fontsize+fz,1);b7Label_num.setAnchor(1, 0);
		        b7Label_num.setPosition(btn_b7.getWidth()*0.85f, dY3);
		        b7Label_num.setColor(WYColor3B.make(255, 255, 255));
		        btn_b7.addChild(b7Label_num);
		        
			}
			{
		       
		        Sprite spr = Sprite.make(R.drawable.mixxxssiaaale);
		        spr.autoRelease();
		        {
		        TargetSelector ts = new TargetSelector(upgradeScene.this, "onButtonClick(int)", new Object[] {18});
		        
				btn_b8=Button.make( spr, spr , null,null,ts);
				addChild(btn_b8);
				btn_b8.setPosition(s.width*240/480, s.height*h/800);
				btn_b8.setScale(scale_btn);
		        }
		        Label lable=Label.make("$500", fontsize,1);
		        lable.setPosition(s.width*240/480, s.height*(h-40-3)/800);
		        lable.setColor(WYColor3B.make(255, 215, 0));
		        addChild(lable);
		        
		        b8Label_num=Label.make("X "+App.M_BOUGHT_NUMS, fontsize+fz,1);b8Label_num.setAnchor(1, 0);
		        b8Label_num.setPosition(btn_b8.getWidth()*0.85f, dY3);
		        b8Label_num.setColor(WYColor3B.make(255, 255, 255));
		        btn_b8.addChild(b8Label_num);
		        
			}
			{
		       
		        Sprite spr = Sprite.make(R.drawable.invabcincible);
		        spr.autoRelease();
		        {
		        TargetSelector ts = new TargetSelector(upgradeScene.this, "onButtonClick(int)", new Object[] {19});
		        
				btn_b9=Button.make( spr, spr , null,null,ts);
				addChild(btn_b9);
				btn_b9.setPosition(s.width*346/480, s.height*h/800);
				btn_b9.setScale(scale_btn);
		        }
		        Label lable=Label.make("$5000", fontsize,1);
		        lable.setPosition(s.width*346/480, s.height*(h-40-3)/800);
		        lable.setColor(WYColor3B.make(255, 215, 0));
		        addChild(lable);
		        
		        // Same layout as the b7 and b8 count labels: button-local and right-anchored.
		        b9Label_num=Label.make("X "+App.IN_BOUGHT_NUMS, fontsize+fz,1);b9Label_num.setAnchor(1, 0);
		        
		        b9Label_num.setPosition(btn_b9.getWidth()*0.85f, dY3);
		        b9Label_num.setColor(WYColor3B.make(255, 255, 255));
		        btn_b9.addChild(b9Label_num);
		        
			}
			 b1_frameSprite.setVisible(true);//buy 图层前面
			// The money icon and the coin label share y 700, so the score reads beside the icon.
			Sprite s_money = Sprite.make(R.drawable.money);
			s_money.autoRelease();
			s_money.setPosition(s.width*83/480, s.height*700/800);
			buyLayer.addChild(s_money);
			
			 coinsLabel = Label.make("" + App.SCORE, 22,1);
			 coinsLabel.setColor(WYColor3B.make(255, 215, 0));
			 coinsLabel.autoRelease();
			 // A left anchor makes longer scores grow rightward from the icon instead of
			 // overlapping it.
			 coinsLabel.setAnchor(0, 0.5f);
			 coinsLabel.setPosition(s.width*110/480, s.height*700/800);
			buyLayer.addChild(coinsLabel);
			
			 numLabel = Label.make("", 15,1);
			numLabel.setColor(WYColor3B.make(255, 215, 0));
			numLabel.autoRelease();
			// A right anchor keeps the number's right edge fixed at x 397 whatever its length.
			numLabel.setAnchor(1, 0.5f);
			numLabel.setPosition(s.width*397/480, s.height*700/800);
			buyLayer.addChild(numLabel);
			
			
			
			//---------- buy button
			{
			scale_btn =0.7f;
			 Sprite spr = Sprite.make(R.drawable.buy1);
		        spr.autoRelease();
		 
		    Sprite click = Sprite.make(R.drawable.buy2);
		        click.autoRelease();
			 
		    Sprite disab = Sprite.make(R.drawable.buy3);
		        disab.autoRelease();
		        
			 TargetSelector ts = new TargetSelector(upgradeScene.this, "onButtonClick(int)", new Object[] {0});
			 // Normal, pressed and disabled sprites. The disabled one shows while
			 // setEnabled(false) is in force.
			 btn_buy = Button.make(spr, click, disab, null, ts);
			addChild(btn_buy);
			btn_buy.setPosition(s.width*108/480, s.height*130/800);
			btn_buy.setScale(scale_btn);
			// Disabled at start because the default selection, b1, is free and has nothing to buy.
			btn_buy.setEnabled(false);
			 }
			 //---------- play bt
			{
				 Sprite spr_play = Sprite.make(R.drawable.play1);
			        spr_play.autoRelease();
			 
			    Sprite click_play = Sprite.make(R.drawable.play2);
			       click_play.autoRelease();
				 
			    TargetSelector ts = new TargetSelector(upgradeScene.this, "onButtonClick(int)", new Object[] {1});
				 Button btn_play = Button.make(spr_play, click_play, null, null, ts);
				addChild(btn_play);
				btn_play.setPosition(s.width*377/480, s.height*130/800);
				// scale_btn is still 0.7 from the buy block above, so both buttons match.
				btn_play.setScale(scale_btn);
			        
			}
			
			
			
			
		}
		flag_setfocus = true;
		 // Once scheduled, the engine calls update(float) repeatedly while the scene runs. The 0f
		 // only gives the argument its shape.
		 TargetSelector ts = new TargetSelector(upgradeScene.this, "update(float)",
	                new Object[] { 0f });
	        schedule(ts);
		 System.out.println("jinlai");
		 // Hidden last, after everything is built.
		 numLabel.setVisible(false);
	}
	/**
	 * Lights the first k of five indicators, where k = ceil(numFlag/count) capped at 5; numFlag 0
	 * lights none. Example: count 1000 and numFlag 2500 gives k = 3, while exactly 2000 gives 2. A
	 * negative numFlag matches no branch and leaves visibility as it was. fireSprite must have
	 * five children tagged tag1..tag5, because getChild results are used directly.
	 */
	public void showFire(Sprite fireSprite,int count,int numFlag)
	{
		 if(numFlag==0)
			{
			 	fireSprite.getChild(tag1).setVisible(false);
		        fireSprite.getChild(tag2).setVisible(false);
		        fireSprite.getChild(tag3).setVisible(false);
		        fireSprite.getChild(tag4).setVisible(false);
		        fireSprite.getChild(tag5).setVisible(false);
			}
		 if(numFlag>0&&numFlag<=count)
		 {
			fireSprite.getChild(tag1).setVisible(true);
		    fireSprite.getChild(tag2).setVisible(false);
	        fireSprite.getChild(tag3).setVisible(false);
	        fireSprite.getChild(tag4).setVisible(false);
	        fireSprite.getChild(tag5).setVisible(false);
		 }
		 if(numFlag>count*1&&numFlag<=count*2)
		 {
			fireSprite.getChild(tag1).setVisible(true);
		    fireSprite.getChild(tag2).setVisible(true);
	        fireSprite.getChild(tag3).setVisible(false);
	        fireSprite.getChild(tag4).setVisible(false);
	        fireSprite.getChild(tag5).setVisible(false);
		 }
		 if(numFlag>count*2&&numFlag<=count*3)
		 {
			fireSprite.getChild(tag1).setVisible(true);
		    fireSprite.getChild(tag2).setVisible(true);
	        fireSprite.getChild(tag3).setVisible(true);
	        fireSprite.getChild(tag4).setVisible(false);
	        fireSprite.getChild(tag5).setVisible(false);
		 }
		 if(numFlag>count*3&&numFlag<=count*4)
		 {
			fireSprite.getChild(tag1).setVisible(true);
		    fireSprite.getChild(tag2).setVisible(true);
	        fireSprite.getChild(tag3).setVisible(true);
	        fireSprite.getChild(tag4).setVisible(true);
	        fireSprite.getChild(tag5).setVisible(false);
		 }
		 if(numFlag>count*4)
		 {
			fireSprite.getChild(tag1).setVisible(true);
		    fireSprite.getChild(tag2).setVisible(true);
	        fireSprite.getChild(tag3).setVisible(true);
	        fireSprite.getChild(tag4).setVisible(true);
	        fireSprite.getChild(tag5).setVisible(true);
		 }
	}
	
	/**
	 * Runs every frame, and the checks below run in this order on each call.
	 */
	public void update(float delta){
		 if (flag_setfocus) {
		        flag_setfocus = false;
		    }
		// onButtonClick and onBackButton set this flag, so the coin label catches up on the frame
		// after any click.
		if(App.flag_Changed)
		{
			coinsLabel.setText(""+App.SCORE);
			App.flag_Changed=false;
		}
		// Replays a weapon selection chosen elsewhere: BULLET_TYPE 3 gives tag 13, which selects
		// b3. The flag is cleared only after the call, because onButtonClick reads it to mute the
		// click sound.
		if(App.flag_from_step2buy){
			
			System.out.println("***************App.BULLET_TYPE***************:"+App.BULLET_TYPE);
			onButtonClick(App.BULLET_TYPE+10);
			App.flag_from_step2buy=false;  
		}
		// Same replay as above, but it first restarts background music if music is enabled; the
		// flag is again cleared after the call so the click stays silent.
		if(App.flag_from_menu_step){
			{
				System.out.println("yes from gameScene");
				if(App.EN_MUSIC)
				AudioManager.playBackgroundMusic(R.raw.msc_bg);
				System.out.println("***************App.BULLET_TYPE***************:"+App.BULLET_TYPE);
				onButtonClick(App.BULLET_TYPE+10);
				App.flag_from_menu_step=false; 
			}
		}
        mStepCount++;
	}
	
	/**
	 * Accepts 1–9. Any other x leaves the frame where it was, only ensuring it is visible.
	 */
	public void setFrame(int x)
	{
		if(!b1_frameSprite.isVisible())
			b1_frameSprite.setVisible(true);
		switch(x){
		case 1://X NONE
			// b1 is free and has no count, so the number text is emptied.
			b1_frameSprite.setPosition(btn_b1.getPositionX(), btn_b1.getPositionY()-dY);
			numLabel.setText("");
			break;
		case 2:
			b1_frameSprite.setPosition(btn_b2.getPositionX(), btn_b2.getPositionY()-dY);
			numLabel.setText(""+App.flag_bought_b2);
			break;
		case 3:
			b1_frameSprite.setPosition(btn_b3.getPositionX(), btn_b3.getPositionY()-dY);
			numLabel.setText(""+App.flag_bought_b3);
			break;
		case 4:
			b1_frameSprite.setPosition(btn_b4.getPositionX(), btn_b4.getPositionY()-dY);
			numLabel.setText(""+App.flag_bought_b4);
			break;
		case 5:
			b1_frameSprite.setPosition(btn_b5.getPositionX(), btn_b5.getPositionY()-dY);
			numLabel.setText(""+App.flag_bought_b5);
			break;
		case 6:
			b1_frameSprite.setPosition(btn_b6.getPositionX(), btn_b6.getPositionY()-dY);
			numLabel.setText(""+App.flag_bought_b6);
			break;
		case 7:
			// The bottom row uses the smaller offset dY4 (8) instead of dY (12).
			b1_frameSprite.setPosition(btn_b7.getPositionX(), btn_b7.getPositionY()-dY4);
			numLabel.setText(""+App.HP_BOUGHT_NUMS);
			break;
		case 8:
			b1_frameSprite.setPosition(btn_b8.getPositionX(), btn_b8.getPositionY()-dY4);
			numLabel.setText(""+App.M_BOUGHT_NUMS);
			break;
		case 9:
			b1_frameSprite.setPosition(btn_b9.getPositionX(), btn_b9.getPositionY()-dY4);
			numLabel.setText(""+App.IN_BOUGHT_NUMS);
			break;
		}
	}
	/**
	 * Here s is the price, hiding the window-size field. A score equal to the price enables
	 * buying: SCORE 500 with price 500 enables it, while 499 disables it.
	 */
	public void checkEnable(int s)
	{
		if(App.SCORE<s)
			btn_buy.setEnabled(false);
		else
			btn_buy.setEnabled(true);
	}
	/**
	 * Buys one unit of the selected item, but only while btn_buy is enabled. That means
	 * checkEnable must have run for the same index. index 1 matches no case, so the free weapon
	 * never costs anything. The App.COST_* prices here must match the price label text.
	 */
	public void cost(int index)//cost coins
	{

		if(btn_buy.isEnabled())
		{
			switch(index)
			{
			case 2:
				// Paying comes first and re-checking comes last, so buying turns itself off once
				// the rest falls below the price. With a price of 500, SCORE 1200 becomes 700 and
				// stays enabled; the next buy leaves 200 and disables it.
				App.SCORE-=App.COST_DOUBLE_BULLET;
				// Grows by the same step passed to showFire, so the bar adds one indicator per
				// purchase.
				App.flag_bought_b2+=5000;
				numLabel.setText(""+App.flag_bought_b2);
				b2Label_num.setText("X "+App.flag_bought_b2);
				showFire(fire2Sprite, 5000, App.flag_bought_b2);
				checkEnable(App.COST_DOUBLE_BULLET);
				break;
			case 3:
				App.SCORE-=App.COST_THREE_BULLET;
				App.flag_bought_b3+=3000;
				numLabel.setText(""+App.flag_bought_b3);
				b3Label_num.setText("X "+App.flag_bought_b3);
				showFire(fire3Sprite, 3000, App.flag_bought_b3);
				checkEnable(App.COST_THREE_BULLET);
				break;
			case 4:
				App.SCORE-=App.COST_SUPERGUN;
				App.flag_bought_b4+=1000;
				numLabel.setText(""+App.flag_bought_b4);
				b4Label_num.setText("X "+App.flag_bought_b4);
				showFire(fire4Sprite, 1000, App.flag_bought_b4);
				checkEnable(App.COST_SUPERGUN);
				break;
			case 5:
				App.SCORE-=App.COST_YELLOW_MOON;
				App.flag_bought_b5+=1000;
				numLabel.setText(""+App.flag_bought_b5);
				b5Label_num.setText("X "+App.flag_bought_b5);
				showFire(fire5Sprite, 1000, App.flag_bought_b5);
				checkEnable(App.COST_YELLOW_MOON);
				break;
			case 6:
				App.SCORE-=App.COST_GREEN_MOON;
				App.flag_bought_b6+=1000;
				numLabel.setText(""+App.flag_bought_b6);
				b6Label_num.setText("X "+App.flag_bought_b6);
				showFire(fire6Sprite, 1000, App.flag_bought_b6);
				checkEnable(App.COST_GREEN_MOON);
				break;
			// bottom buttons:
			case 7:
				// Consumables rise by one per purchase and have no indicator bar, only the "X n"
				// label on the button.
				App.SCORE-=App.COST_HP;
				App.HP_BOUGHT_NUMS++;
				numLabel.setText(""+App.HP_BOUGHT_NUMS);
				b7Label_num.setText("X "+App.HP_BOUGHT_NUMS);
				checkEnable(App.COST_HP);
				break;
			case 8:
				App.SCORE-=App.COST_MISSILE;
				App.M_BOUGHT_NUMS++;
				
				numLabel.setText(""+App.M_BOUGHT_NUMS);
				b8Label_num.setText("X "+App.M_BOUGHT_NUMS);
				checkEnable(App.COST_MISSILE);
				break;
			case 9:
				App.SCORE-=App.COST_PROTECT;
				App.IN_BOUGHT_NUMS++;
				
				numLabel.setText(""+App.IN_BOUGHT_NUMS);
				b9Label_num.setText("X "+App.IN_BOUGHT_NUMS);
				checkEnable(App.COST_PROTECT);
				break;
			}
			
		}
		 
		 
	}
	/**
	 * Every click, including the replays from update, sets App.flag_Changed so the coin label
	 * refreshes on the next frame.
	 */
	public void onButtonClick(int Tag) {

		
		System.out.println("onButtonClick---" + Tag);
		App.flag_Changed=true;
		// Sound is skipped while either replay flag is set, so selections forced by update stay
		// silent.
		if (App.EN_SOUND && !App.flag_from_step2buy&&!App.flag_from_menu_step) {
			AudioManager.playEffect(R.raw.a_btn);
		}
		switch (Tag) {
		case 0: {
			// Buys the item remembered in index, not one carried by the tag, so a selection click
			// must come before a buy.
			cost(index);
			break;
		}
		case 1:
		{
			LevelScene scene = new LevelScene();
			scene.autoRelease(true);  //如果不设置, 需要在代码某处手动调用 scene.release();
			// The scene is replaced first and the score saved after; saveAndGet is static and does
			// not depend on this scene still showing.
			Director.getInstance().replaceScene(scene);
			saveAndGet();//记录金币
	         break;
		}
		case 11:
		{
			setFrame(1);
			// The free weapon disables buying directly instead of asking checkEnable for a price.
			btn_buy.setEnabled(false);
			index=1;
			// BULLET_TYPE is set only for weapons 1–6. The bottom items leave it alone, so
			// update's replay always lands on a weapon.
			App.BULLET_TYPE=1;
		     break;
		}
		case 12:
		{
			setFrame(2);
			checkEnable(App.COST_DOUBLE_BULLET);
			index=2;  
			App.BULLET_TYPE=2;
		     break;
		}
		case 13:
		{
			setFrame(3);
			checkEnable(App.COST_THREE_BULLET);
			index=3; 
			App.BULLET_TYPE=3;
		     break;
		}
		case 14:
		{
			setFrame(4);
			checkEnable(App.COST_SUPERGUN);
			index=4;  
			App.BULLET_TYPE=4;
		     break;
		}
		case 15:
		{
			setFrame(5);
			checkEnable(App.COST_YELLOW_MOON);
			index=5;  
			App.BULLET_TYPE=5;
		     break;
		}
		case 16:
		{
			setFrame(6);
			checkEnable(App.COST_GREEN_MOON);
			index=6;  
			App.BULLET_TYPE=6;
		     break;
		}
		// bottom buttons:
		case 17://x 7,8,9,Button
		{
			// The bottom items set index but not BULLET_TYPE; cost uses index to buy them.
			setFrame(7);
			checkEnable(App.COST_HP);
			index=7;  
			break;
		}
		case 18://x 7,8,9,Button
		{
			setFrame(8);
			checkEnable(App.COST_MISSILE);
			index=8;  
			break;
		}
		case 19://x 7,8,9,Button
		{
			setFrame(9);
			checkEnable(App.COST_PROTECT);
			index=9;  
			break;
		}
		
		}
	}
    @Override
    protected boolean onBackButton() {
    	// Sets the change flag, saves the score and weapon data, then lets the default back
    	// handling run.
    	App.flag_Changed=true;
    	saveAndGet();//记录金币
    	Data.saveData_Weapon();
        return super.onBackButton();
    }
   public  void toast_my(){
	   	// A Toast must be shown on the UI thread, so the Director's context is cast to Activity
	   	// and the work is posted with runOnUiThread.
	   	final Context context=Director.getInstance().getContext(); //You need to specify a Context for Toast to display
	  ((Activity) context).runOnUiThread(new Runnable() {
     	
     	@Override
         public void run() {
    		 Toast.makeText(context, "You have bought this weapon.", Toast.LENGTH_SHORT).show();
 	       
             }
         });
	}
   /**
    * Writes App.SCORE under the "score" key, then reloads it. App.START_COINS is used only if no
    * stored value is found.
    */
   public static void saveAndGet()
	{
		PrefUtil.setIntPref("score", App.SCORE);
		App.SCORE = PrefUtil.getIntPref("score", App.START_COINS);
		
	}
}
