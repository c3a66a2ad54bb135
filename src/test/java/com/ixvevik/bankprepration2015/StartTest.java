/*
 * Asks the package manager for every MAIN/LAUNCHER activity of this app's package, builds each one
 * with a launcher-style intent, and checks that its layout has an ad view and that its database
 * file is in the databases folder once it is open. The final check also makes the set of launcher
 * entries match the map's keys exactly.
 */
package com.ixvevik.bankprepration2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a launcher does: each MAIN/LAUNCHER entry of the manifest, opened fresh. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	@SuppressWarnings("unchecked")
	public void everyLauncherEntryOpensItsMenuAndCopiesItsDatabase() throws Exception {
		// Bank and ComputerKnow both use bank2015.db.
		Map<String, String> databases = new HashMap<>();
		databases.put(Bank.class.getName(), "bank2015.db");
		databases.put(ComputerKnow.class.getName(), "bank2015.db");
		databases.put(SecondClass.class.getName(), "Aptitude_Questions.db");
		databases.put(ThirdClass.class.getName(), "Logical_ReasoningSbi.db");

		Context app = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		Map<String, String> opened = new HashMap<>();
		for (ResolveInfo entry : app.getPackageManager().queryIntentActivities(main, 0)) {
			String name = entry.activityInfo.name;
			Activity menu = Robolectric.buildActivity(
					(Class<? extends Activity>) Class.forName(name),
					new Intent(main).setClassName(app, name)).setup().get();
			assertNotNull(name, menu.findViewById(R.id.adView));
			assertTrue(name, menu.getDatabasePath(databases.get(name)).isFile());
			opened.put(name, databases.get(name));
		}
		// Fails if a mapped menu has no launcher entry.
		assertEquals(databases, opened);
	}
}
