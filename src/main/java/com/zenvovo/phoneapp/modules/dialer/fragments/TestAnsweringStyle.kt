/*
 * Hosts the answering-style test layout: onCreate runs the base activity setup and then sets that
 * layout as the content view.
 */
package com.zenvovo.phoneapp.modules.dialer.fragments

import android.os.Bundle
import base.BaseBindingActivity
import com.zenvovo.phoneapp.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TestAnsweringStyle : BaseBindingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_test_answering_style)
    }
}
