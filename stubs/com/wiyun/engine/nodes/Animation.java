// Stand-in for the WiEngine 2D engine (not served by any registry): a list of frames (resource ids or texture rects), each shown for its own time.
package com.wiyun.engine.nodes;

import com.wiyun.engine.EngineObject;
import com.wiyun.engine.types.WYRect;

import java.util.ArrayList;

public class Animation extends EngineObject {

	private final ArrayList<Object> frames = new ArrayList<Object>();
	private final ArrayList<Float> times = new ArrayList<Float>();

	public Animation(int id) {
	}

	public void addFrame(float duration, int resId) {
		frames.add(resId);
		times.add(duration);
	}

	public void addFrame(float duration, WYRect... rects) {
		for (WYRect rect : rects) {
			frames.add(rect);
			times.add(duration);
		}
	}

	public float getDuration() {
		float sum = 0;
		for (float time : times) {
			sum += time;
		}
		return sum;
	}

	/** The frame shown at progress t, from 0 to 1. */
	public Object frameAt(float t) {
		float at = t * getDuration();
		for (int i = 0; i < frames.size(); i++) {
			at -= times.get(i);
			if (at < 0) {
				return frames.get(i);
			}
		}
		return frames.isEmpty() ? null : frames.get(frames.size() - 1);
	}
}
