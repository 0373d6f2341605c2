/*
 * Checks under Robolectric that this app's generated R identifiers lead to real resources. Each id
 * maps back to its own type and name, and chosen strings, an integer and colours hold fixed
 * values. The manifest's application entry points at the expected label, icons and theme, and the
 * splash theme resolves platform attributes to app resources. Every drawable, mipmap and raw
 * resource opens. Both fields come from the Robolectric application and are shared by the test
 * methods of each instance.
 */
package com.solnevo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.R.attr;
import android.content.Context;
import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources res = context.getResources();

  @Test
  public void eachIdNamesAResourceOfItsTypeAndName() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        // Resource style names use dots where R fields use underscores, so the field
        // Theme_App_SplashScreen is compared as Theme.App.SplashScreen.
        String name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
        // getResourceName answers in the form package:type/entry, so the expected text is built
        // from the nested class's simple name, such as string/app_name.
        assertEquals("com.solnevo.app:" + type.getSimpleName() + "/" + name,
            res.getResourceName(field.getInt(null)));
      }
    }
  }

  @Test
  public void valuesReadThroughR() {
    assertEquals("App", res.getString(R.string.app_name));
    assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
    assertEquals("false", res.getString(R.string.expo_splash_screen_status_bar_translucent));
    assertEquals("automatic", res.getString(R.string.expo_system_ui_user_interface_style));
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    // Colours come back as packed ARGB ints, and the ff top byte means fully opaque.
    assertEquals(0xff023c69, res.getColor(R.color.colorPrimary, null));
    for (int id : new int[] {R.color.colorPrimaryDark, R.color.iconBackground,
        R.color.splashscreen_background}) {
      assertEquals(0xffffffff, res.getColor(id, null));
    }
  }

  @Test
  public void hostStartsTheAppFromItsManifest() {
    var app = context.getApplicationInfo();
    assertEquals(R.string.app_name, app.labelRes);
    assertEquals(R.mipmap.ic_launcher, app.icon);
    assertEquals(R.mipmap.ic_launcher_round, app.roundIconRes);
    assertEquals(R.style.AppTheme, app.theme);
  }

  @Test
  public void themesResolveToTheAppsResources() {
    var theme = res.newTheme();
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    // The order of this array fixes the indexes read below, and a default of 0 makes an unset or
    // non-reference attribute fail its comparison.
    var values = theme.obtainStyledAttributes(new int[] {attr.colorPrimary, attr.colorPrimaryDark,
        attr.editTextBackground, attr.windowSplashScreenBackground, attr.windowSplashScreenAnimatedIcon});
    assertEquals(R.color.colorPrimary, values.getResourceId(0, 0));
    assertEquals(R.color.colorPrimaryDark, values.getResourceId(1, 0));
    assertEquals(R.drawable.rn_edit_text_material, values.getResourceId(2, 0));
    assertEquals(R.color.splashscreen_background, values.getResourceId(3, 0));
    assertEquals(R.drawable.splashscreen_logo, values.getResourceId(4, 0));
  }

  @Test
  public void eachDrawableAndMipmapOpens() throws Exception {
    for (Class<?> type : new Class<?>[] {R.drawable.class, R.mipmap.class}) {
      for (Field field : type.getFields()) {
        // The ids are static fields, hence the null receiver.
        assertNotNull(context.getDrawable(field.getInt(null)));
      }
    }
  }

  @Test
  public void eachRawResourceOpens() throws Exception {
    for (Field field : R.raw.class.getFields()) {
      // Closing each stream after opening it keeps the loop from leaving streams open.
      res.openRawResource(field.getInt(null)).close();
    }
  }
}
