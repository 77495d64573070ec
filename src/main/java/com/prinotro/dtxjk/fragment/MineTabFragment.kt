/*
 * Binds FragmentMineTabBinding through BaseAppFragment and leaves the view, listener and data
 * setup hooks empty.
 */
package com.prinotro.dtxjk.fragment

import android.view.View
import com.prinotro.dtxjk.databinding.FragmentMineTabBinding
import com.yb.basic.base.BaseAppFragment

class MineTabFragment : BaseAppFragment<FragmentMineTabBinding>() {
    override fun initView(view: View) {
    }

    override fun initListener() {
    }

    override fun initData() {
    }
}
