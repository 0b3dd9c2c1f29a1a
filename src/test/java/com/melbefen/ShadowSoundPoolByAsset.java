package com.melbefen;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/** Gives each asset clip its own sound id, named by where the clip lies in the package. */
@Implements(SoundPool.class)
public class ShadowSoundPoolByAsset extends ShadowSoundPool {

	static String pathOf(AssetFileDescriptor clip) {
		// Offset and length within the package tell clips apart, giving keys like "1024+5000".
		return clip.getStartOffset() + "+" + clip.getLength();
	}

	@Implementation
	protected int load(AssetFileDescriptor clip, int priority) {
		// Loads under that key, so playbacks can be looked up by the same string.
		return load(pathOf(clip), priority);
	}
}
