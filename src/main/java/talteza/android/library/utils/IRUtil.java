/*
 * Wraps the system ConsumerIrManager to check for an infrared emitter, list supported carrier
 * frequency ranges and transmit a pattern.
 */
package talteza.android.library.utils;

import android.content.Context;
import android.hardware.ConsumerIrManager;

public class IRUtil {

	public static boolean hasIrEmitter(Context ctx) {
		boolean result = false;
		try {
			ConsumerIrManager cirm = (ConsumerIrManager) ctx.getSystemService(Context.CONSUMER_IR_SERVICE);
			// Any exception, such as a null service, yields false instead of propagating.
			result = cirm.hasIrEmitter();
		} catch (Exception e) {
		}
		return result;
	}

	public static ConsumerIrManager.CarrierFrequencyRange[] getCarrierFrequencies(Context ctx) {
		ConsumerIrManager cirm = (ConsumerIrManager) ctx.getSystemService(Context.CONSUMER_IR_SERVICE);
		return cirm.getCarrierFrequencies();
	}

	/**
	 * 发射红外
	 */
	public static void transmit(Context ctx, int carrierFrequency, int[] pattern) {
		ConsumerIrManager cirm = (ConsumerIrManager) ctx.getSystemService(Context.CONSUMER_IR_SERVICE);
		cirm.transmit(carrierFrequency, pattern);
	}
}
