// Stand-in for the WiEngine 2D engine (not served by any registry): a scene, the root of what the Director runs.
package com.wiyun.engine.nodes;

public class Scene extends Layer {

	public static Scene make() {
		return new Scene();
	}

	/** By default the back key goes back to the scene under this one; with none, it is left to the layers. */
	@Override
	protected boolean onBackButton() {
		return Director.getInstance().popScene();
	}
}
