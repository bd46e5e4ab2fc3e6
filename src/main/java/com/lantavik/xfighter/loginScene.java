/*
 * Shows a loading screen: a full-window background, two translucent black layers over it, and a
 * looping three-frame loading animation in the middle. A callback on the animation's start calls
 * goToGame, which replaces this scene with one of twelve level scenes chosen by App.LEVEL. The
 * scheduled update only counts ticks in mStep.
 */
package com.lantavik.xfighter;

import com.abc.lv.Scene001a;
import com.abc.lv.Scene002a;
import com.abc.lv.Scene003a;
import com.abc.lv.Scene004a;
import com.abc.lv.Scene005a;
import com.abc.lv.Scene006a;
import com.abc.lv.Scene007a;
import com.abc.lv.Scene008a;
import com.abc.lv.Scene009a;
import com.abc.lv.Scene010a;
import com.abc.lv.Scene011a;
import com.abc.lv.Scene012a;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

public class loginScene extends  Scene {
	public WYSize s = Director.getInstance().getWindowSize();
	public int mStep =0;
	public loginScene(){
		// Centred and sized to the whole window so it fills the screen behind the overlays.
		Sprite loadingSprite = (Sprite) (Sprite.make(R.drawable.level_2013bg).autoRelease());
		loadingSprite.setPosition(s.width/2,s.height/2);		
		loadingSprite.setContentSize(s.width,s.height);
		addChild(loadingSprite);
				
		// Each layer is black at alpha 100 of 255, about 39 percent; stacked, the two darken the
		// background by about 63 percent, since 1 - 0.61 × 0.61 ≈ 0.63.
		ColorLayer colorLayer=(ColorLayer)ColorLayer.make(WYColor4B.make(0,0,0,100)).autoRelease();
		addChild(colorLayer);						
					
		ColorLayer colorLayer2=(ColorLayer)ColorLayer.make(WYColor4B.make(0,0,0,100)).autoRelease();
		addChild(colorLayer2);						
		
		load();
		
		// Ticks update on each scheduled step; update does nothing but increment mStep.
		final TargetSelector ts = new TargetSelector(this,"update(float)", new Object[]{ 0.0f });
		schedule(ts);
	}
	public void update(float dt) {	
		mStep++;		
	}
	public void load(){
			runLoadingAction();
	}
	
	Sprite loadSprite=null;
	public void runLoadingAction(){
		loadSprite =Sprite.make(R.drawable.myloading1);
		loadSprite.autoRelease();
		addChild(loadSprite);
		loadSprite.setPosition(s.width/2,s.height*0.5f);
		loadSprite.setScale(0.7f);
		Animation animation=new Animation(0);
		animation .autoRelease();
		// Each frame lasts 0.4 seconds, so one cycle of the three frames takes 1.2 seconds.
		animation.addFrame(0.4f, R.drawable.myloading1);
		animation.addFrame(0.4f, R.drawable.myloading2);
		animation.addFrame(0.4f, R.drawable.myloading3);
		Animate animate=Animate.make(animation);
		RepeatForever repeateAct=RepeatForever.make(animate);
		loadSprite.runAction(repeateAct);
		
		// The callback sits on the inner Animate, not on the RepeatForever; its onStart is what
		// leaves this scene through goToGame.
		animate.setCallback(new Action.Callback() {
			
			@Override
			public void onUpdate(int arg0, float arg1) {
				
			}
			
			@Override
			public void onStop(int arg0) {
				
			}
			
			@Override
			public void onStart(int arg0) {
				System.out.println("action ");
				goToGame();
			}
		});
	}
	/**
	 * Builds the scene for App.LEVEL 1 to 12 and hands it to the Director to replace the current
	 * scene; any other level leaves the loading screen running.
	 */
	public void goToGame(){
		
		switch (App.LEVEL) {
			
			case 1:
				Scene001a s001a = new Scene001a();
				s001a.autoRelease(true);
				Director.getInstance().replaceScene(s001a);
				break;
			case 2:
				Scene002a l2 = new Scene002a();
				l2.autoRelease(true);
				Director.getInstance().replaceScene(l2);
				break;
			
			
			case 3:
				Scene003a l3 = new Scene003a();
				l3.autoRelease(true);
				Director.getInstance().replaceScene(l3);
				break;
			
			case 4:
				Scene004a l4 = new Scene004a();
				l4.autoRelease(true);
				Director.getInstance().replaceScene(l4);
				break;
			
			case 5:
				Scene005a l5 = new Scene005a();
				l5.autoRelease(true);
				Director.getInstance().replaceScene(l5);
				break;
			
			case 6:
				Scene006a l6 = new Scene006a();
				l6.autoRelease(true);
				Director.getInstance().replaceScene(l6);
				break;
			
			case 7:
				Scene007a l7 = new Scene007a();
				l7.autoRelease(true);
				Director.getInstance().replaceScene(l7);
				break;
			
			case 8:
				Scene008a l8 = new Scene008a();
				l8.autoRelease(true);
				Director.getInstance().replaceScene(l8);
				break;
			
			case 9:
				Scene009a l9 = new Scene009a();
				l9.autoRelease(true);
				Director.getInstance().replaceScene(l9);
				break;
			
			case 10:
				Scene010a l10 = new Scene010a();
				l10.autoRelease(true);
				Director.getInstance().replaceScene(l10);
				break;
				
			case 11:
				Scene011a l11 = new Scene011a();
				l11.autoRelease(true);
				Director.getInstance().replaceScene(l11);
				break;
				
			case 12:
				Scene012a l12 = new Scene012a();
				l12.autoRelease(true);
				Director.getInstance().replaceScene(l12);
				break;	
		}
	}
}
