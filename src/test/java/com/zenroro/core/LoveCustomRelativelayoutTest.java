package com.zenroro.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.os.Parcel;

import com.zenroro.config.LoveC;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoveCustomRelativelayoutTest {
	/**
	 * Collects messages logged under the bridge's tag in logging order; Robolectric resets
	 * ShadowLog between tests, so each test starts from an empty list.
	 */
	private static List<String> bridgeCalls() {
		List<String> calls = new java.util.ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ReflectBridge"))
			calls.add(item.msg);
		return calls;
	}

	/**
	 * Fills every field so the parcel test can compare each one; the icon URL is the argument
	 * because it decides whether a click without a response goes on.
	 */
	private static LoveDiyAdInfo ad(String iconUrl) {
		LoveDiyAdInfo ad = new LoveDiyAdInfo();
		ad.setAppId(7);
		ad.setAppKind(2);
		ad.setAppName("Game");
		ad.setAppSize("3M");
		ad.setAppText("Play");
		ad.setAppVersion("1.2");
		ad.setDescription("A game");
		ad.setIconUrl(iconUrl);
		ad.setMaterialMap(Collections.singletonMap("banner", "http://ads.example.com/b.png"));
		return ad;
	}

	@Test
	public void tapHandsTheAdAndAHolderToTheResponseWhichGoesOnThroughTheBridge() {
		LoveCustomRelativelayout layout = new LoveCustomRelativelayout(RuntimeEnvironment.getApplication());
		// A two-slot array lets the lambda hand back the ad and the holder, since locals a lambda
		// captures must be effectively final.
		final Object[] clicked = new Object[2];
		layout.setCustomClickResponse((info, holder) -> {
			clicked[0] = info;
			clicked[1] = holder;
		});
		LoveDiyAdInfo ad = ad(null);
		layout.setDiyAdInfo(ad);
		// The click passes the very ad object set on the layout and logs only the first bridge
		// call; the second waits for the holder.
		layout.performClick();
		assertSame(ad, clicked[0]);
		assertEquals("[" + LoveC.CRLL + "." + LoveC.SAC + "]", bridgeCalls().toString());

		((LoveHolder) clicked[1]).executeNext();
		assertEquals(LoveC.CRLL + "." + LoveC.DN, bridgeCalls().get(1));
	}

	@Test
	public void withoutAResponseTheLayoutGoesOnByItselfOnlyForAnAdWithAnIcon() {
		LoveCustomRelativelayout layout = new LoveCustomRelativelayout(RuntimeEnvironment.getApplication());
		// With no icon URL the click stops after the first bridge call.
		layout.setDiyAdInfo(ad(null));
		layout.performClick();
		assertEquals(1, bridgeCalls().size());
		// With an icon the next click logs both calls, appended after the first click's single
		// entry: three in all.
		layout.setDiyAdInfo(ad("http://ads.example.com/icon.png"));
		layout.performClick();
		assertEquals("[" + LoveC.CRLL + "." + LoveC.SAC + ", " + LoveC.CRLL + "." + LoveC.DN + ", " + LoveC.CRLL + "."
				+ LoveC.SAC + "]", bridgeCalls().toString());
	}

	@Test
	public void adInfoComesBackWholeThroughAParcel() {
		LoveDiyAdInfo ad = ad("http://ads.example.com/icon.png");
		Parcel parcel = Parcel.obtain();
		ad.writeToParcel(parcel, 0);
		// Writing leaves the position at the end of the data, so it is rewound to 0 before reading
		// back.
		parcel.setDataPosition(0);
		LoveDiyAdInfo back = LoveDiyAdInfo.CREATOR.createFromParcel(parcel);
		assertNotNull(back);
		assertEquals(Integer.valueOf(7), back.getAppId());
		assertEquals(Integer.valueOf(2), back.getAppKind());
		assertEquals("Game", back.getAppName());
		assertEquals("3M", back.getAppSize());
		assertEquals("Play", back.getAppText());
		assertEquals("1.2", back.getAppVersion());
		assertEquals("A game", back.getDescription());
		assertEquals("http://ads.example.com/icon.png", back.getIconUrl());
		// The material map's "banner" entry comes back through getImageUrl with that key.
		assertEquals("http://ads.example.com/b.png", back.getImageUrl("banner"));
	}
}
