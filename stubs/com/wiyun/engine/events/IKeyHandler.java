// Stand-in for the WiEngine 2D engine (not served by any registry): marks a layer that takes keys (see Layer.setKeyEnabled).
package com.wiyun.engine.events;

public interface IKeyHandler {
}
