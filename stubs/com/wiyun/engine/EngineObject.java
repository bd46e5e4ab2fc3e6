// Stand-in for the WiEngine 2D engine (not served by any registry): base of engine objects; memory is the JVM's.
package com.wiyun.engine;

public class EngineObject {

	/** Returns this object; the garbage collector frees it. */
	public EngineObject autoRelease() {
		return this;
	}

	public void autoRelease(boolean auto) {
	}
}
