/*
 * Robolectric tests for the Mine screens, both as MineActivity and as MineFragment inside
 * MainActivity, run against the local stub server. Before each test, api.url is pointed at the
 * stub and the user is cleared. Requests run on real IO threads, so settle waits and drains the
 * main looper before results are read. The checks cover where each entry leads, login with right
 * and wrong credentials, and the name, account and points shown.
 */
package com.valdevik.app.main;

import static com.valdevik.dqxtang.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Robolectric.setupActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;
import com.valdevik.app.UserManager;
import com.valdevik.app.main.activity.*;
import com.valdevik.stub.StubServer;
import java.util.concurrent.locks.LockSupport;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
  @Before
  public void logout() {
    StubServer.INSTANCE.start();
    UserManager.INSTANCE.setUser(null);
  }

  /**
   * Waits about two seconds in 40 slices of 50 ms, draining the main looper each time so that
   * callbacks posted from IO threads run.
   */
  static void settle() {
    for (int i = 0; i < 40; i++) {
      LockSupport.parkNanos(50_000_000);
      ShadowLooper.idleMainLooper();
    }
  }

  static String shows(Class<? extends Activity> page) {
    Activity a = setupActivity(page);
    settle();
    return ((TextView) a.findViewById(tv_name)).getText() + " " + ((TextView) a.findViewById(tv_account)).getText()
        + " " + ((TextView) a.findViewById(tv_score)).getText();
  }

  static String opens(Activity a, int id) {
    a.findViewById(id).performClick();
    var intent = shadowOf(a).getNextStartedActivity();
    // Web entries return their url extra; the others return the target class name.
    return intent.hasExtra("url") ? intent.getStringExtra("url") : intent.getComponent().getClassName();
  }

  static boolean entries(Class<? extends Activity> page, int score, String about) {
    Activity a = setupActivity(page);
    assertTrue(a.findViewById(rl_title2).getPaddingTop() > 0);
    assertEquals(MyIntegralActivity.class.getName(), opens(a, score));
    // With no user set, the feedback entry opens login.
    assertEquals(LoginActivity.class.getName(), opens(a, tv_feedback));
    assertTrue(opens(a, tv_about_us).endsWith("mobile/" + about));
    // Close finishes MineActivity but not MainActivity, so the two tests assert opposite results.
    a.findViewById(imgClose).performClick();
    return a.isFinishing();
  }

  @Test
  public void mineActivityEntries() {
    assertTrue(entries(MineActivity.class, ll_score, "#pages/person/about"));
  }

  @Test
  public void mineFragmentEntries() {
    assertFalse(entries(MainActivity.class, tv_score, "about.html"));
  }

  static boolean login(String account, String password) {
    Activity a = setupActivity(LoginActivity.class);
    ((TextView) a.findViewById(et_account)).setText(account);
    ((TextView) a.findViewById(et_pwd)).setText(password);
    a.findViewById(btn_login).performClick();
    settle();
    return a.isFinishing();
  }

  @Test
  public void login() {
    // A wrong password must leave the login screen open and no user set.
    assertFalse(login("u1", "bad") || UserManager.INSTANCE.isLogin());
    assertTrue(login("u1", "pw1") && UserManager.INSTANCE.isLogin());
  }

  @Test
  public void mineActivityShowsTheUser() {
    login("u1", "pw1");
    assertEquals("姓名：张三 账号：u1 120", shows(MineActivity.class));
    assertEquals(FeedbackActivity.class.getName(), opens(setupActivity(MineActivity.class), tv_feedback));
  }

  @Test
  public void mineFragmentShowsTheUser() {
    login("u2", "pw2");
    assertEquals("姓名：未填写 账号：u2 0", shows(MainActivity.class));
  }
}
