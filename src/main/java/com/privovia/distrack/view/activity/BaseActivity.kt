/*
 * Gives subclasses one shared loading dialog and an observer for LoadingState: RUNNING shows the
 * dialog, SUCCESS dismisses it, and any other status dismisses it and shows the state's message in
 * a long toast.
 */
package com.privovia.distrack.view.activity

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.privovia.distrack.view.dialog_fragment.loading.LoadingDialogFragment
import com.privovia.distrack.view_model.LoadingState

open class BaseActivity : AppCompatActivity() {

    protected var mLoadingDialogFragment = LoadingDialogFragment()
    protected var mLoadingObserver: Observer<LoadingState> = Observer {
        when (it.status) {
            LoadingState.Status.RUNNING -> mLoadingDialogFragment.show(
                supportFragmentManager,
                javaClass.name
            )
            // Dismissing with state loss avoids a crash when the state arrives after the activity
            // has saved its state.
            LoadingState.Status.SUCCESS -> mLoadingDialogFragment.dismissAllowingStateLoss()
            else -> {
                mLoadingDialogFragment.dismissAllowingStateLoss()
                // A null message still shows a toast, with empty text.
                Toast.makeText(this, it.msg ?: "", Toast.LENGTH_LONG).show()
            }
        }
    }
}
