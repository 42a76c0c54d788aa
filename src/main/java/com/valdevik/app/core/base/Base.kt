/*
 * Base screens inflate their layout and then call initView and setListener, in that order. Each
 * screen owns a main-thread coroutine scope that is cancelled on destroy, which stops its pending
 * coroutines.
 */
package com.valdevik.app.core.base

import android.app.Activity
import android.app.Fragment
import android.os.Bundle
import android.view.*
import kotlinx.coroutines.*

abstract class BaseActivity : Activity() {
    val activity get() = this
    val scope = MainScope()

    abstract fun getContentView(): Int

    open fun initView() {}

    abstract fun setListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getContentView())
        initView()
        setListener()
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}

abstract class BaseFragment : Fragment() {
    /**
     * The host activity, which is null before the fragment attaches or after it detaches.
     */
    val mContext get() = activity
    val scope = MainScope()

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun setListener()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false)

    /**
     * Setup runs here rather than in onCreateView, which only inflates, so the views exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        setListener()
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
