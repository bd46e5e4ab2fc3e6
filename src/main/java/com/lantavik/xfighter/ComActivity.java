package com.lantavik.xfighter;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.opengl.WYGLSurfaceView;

/**
 * Shows the engine's view full screen and runs a scene holding the layer of createLayer(). The
 * Director follows the activity's pause, resume and destroy, and takes the back key.
 */
public abstract class ComActivity extends Activity {

	protected abstract Layer createLayer();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		WYGLSurfaceView view = new WYGLSurfaceView(this);
		setContentView(view);
		Director.getInstance().attachInView(view);
		Scene scene = Scene.make();
		scene.addChild(createLayer());
		Director.getInstance().runWithScene(scene);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Director.getInstance().pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Director.getInstance().resume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Director.getInstance().end();
	}

	@Override
	public void onBackPressed() {
		Director.getInstance().dispatchBackKey();
	}
}
