/*
 * Turns loading states into feedback for dialog fragments. A RUNNING state shows the shared
 * loading dialog and SUCCESS hides it. Any other status hides it and shows the state's message as
 * a long toast. The observer is built at construction but only reaches the fragment manager and
 * context once a state arrives.
 */
package com.privovia.distrack.view.dialog_fragment

import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer

import com.privovia.distrack.view.dialog_fragment.loading.LoadingDialogFragment
import com.privovia.distrack.view_model.LoadingState

open class BaseDialogFragment : DialogFragment() {
    //Fragment con el loading
    protected var mLoadingDialogFragment = LoadingDialogFragment()

    //Escucha el estado del loading
    protected lateinit var mLoadingObserver: Observer<LoadingState>

    init {
        mLoadingObserver = Observer<LoadingState>{
            when (it.status) {
                LoadingState.Status.RUNNING-> {
                    mLoadingDialogFragment.show(parentFragmentManager,javaClass.name)
                }

                LoadingState.Status.SUCCESS-> {
                    mLoadingDialogFragment.dismissAllowingStateLoss()
                }

                else -> {
                    mLoadingDialogFragment.dismissAllowingStateLoss()
                    // A null message still shows a toast, with empty text.
                    Toast.makeText(requireContext(),it.msg?:"",Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
