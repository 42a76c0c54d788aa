// Stand-in for Anko.
package org.jetbrains.anko.support.v4

import android.app.Activity
import android.app.Fragment
import android.content.Intent

/**
 * Uses android.app.Fragment and takes no extras, unlike Anko's support version with vararg pairs.
 */
inline fun <reified T : Activity> Fragment.startActivity() = startActivity(Intent(activity, T::class.java))
