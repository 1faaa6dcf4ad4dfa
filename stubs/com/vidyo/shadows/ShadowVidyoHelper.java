// Part of the Vidyo stand-in (see ShadowVidyoCoreInterface): a Robolectric shadow of
// com.talteza.android.framework.vidyo.core.VidyoHelper whose initNativeLibrary runs the library set-up on the
// calling thread instead of a background thread. Shadowing makes VidyoHelper instrumented, so its
// System.loadLibrary calls are skipped by Robolectric; the natives come from ShadowVidyoCoreInterface.
package com.vidyo.shadows;

import com.talteza.android.framework.vidyo.core.CoreInterfaceImpl;
import com.talteza.android.framework.vidyo.core.VidyoHelper;
import com.vidyo.VidyoClientLib.LmiAndroidAppJni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(VidyoHelper.class)
public class ShadowVidyoHelper {

	@RealObject
	private VidyoHelper real;

	@Implementation
	protected void initNativeLibrary() {
		real.mCoreInterface = CoreInterfaceImpl.getInstance();
		real.vidyoJni = LmiAndroidAppJni.getInstance();
		real.initNativeLibrarySync();
	}
}
