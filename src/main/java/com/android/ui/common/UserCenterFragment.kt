/*
 * Shows a user-centre screen whose views are filled only when the base class calls onLazyInit. It
 * fills two text views from string resources looked up by name, puts a fixed value into the
 * contact text view, and wires three click targets: copy to clipboard, confirm dialog, and
 * navigation. setupViews relies on requireView(), so it must run after onCreateView has inflated
 * the layout.
 */
package com.android.ui.common

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import app.king.king.module.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.ui.utils.BaseActivity
import com.app.ui.utils.BaseFragment
import app.util.ResourceUtils

@Route(path = "/module_king/mine")
class UserCenterFragment : BaseFragment() {


    override fun onLazyInit() {
        super.onLazyInit()
        // Views are bound here rather than in onCreateView, so nothing is filled until lazy init
        // fires.
        setupViews()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_mine, container, false)
    }

    private fun setupViews() {
        val appNameView = requireView().findViewById<TextView>(R.id.mine_user_name)
        // The string id is resolved by name at run time through ResourceUtils; when context is
        // null the safe call leaves the text set to null.
        appNameView?.text = context?.getText(
            ResourceUtils.getStringId(
                activity, "app_name"
            )
        )

        val logoTextView = requireView().findViewById<TextView>(R.id.mine_user_info_phone)
        logoTextView?.text = context?.getText(
            ResourceUtils.getStringId(
                activity, "splash_logo_txt"
            )
        )

        requireView().findViewById<ConstraintLayout>(R.id.mine_user_info_qq)!!.setOnClickListener {
            // The clipboard service is taken from the activity held by BaseActivity rather than
            // from this fragment's context.
            val clipboard =
                BaseActivity.getActivityRef()?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(
                "qq_number", requireView().findViewById<TextView>(R.id.qq_number)!!.getText()
            )
            clipboard.setPrimaryClip(clip)
            showToast("复制QQ号成功")
        }
        requireView().findViewById<TextView>(R.id.qq_number)!!.text="contact@mail.example"
        //设置缓存
        requireView().findViewById<ConstraintLayout>(R.id.btn_cache)!!.setOnClickListener {
            // The dialog's negative button passes a null listener, so it only dismisses.
            val builder = AlertDialog.Builder(requireContext())
            builder.setPositiveButton("确认") { dialog: DialogInterface?, which: Int ->
                showToast("缓存清理完成")
            }
            builder.setNegativeButton(
                "取消", null
            )
            builder.setTitle("确定要删除所有缓存？")
            builder.show()
        }
        requireView().findViewById<ConstraintLayout>(R.id.btn_about)!!.setOnClickListener {
            // Navigation goes through the base class router by path string.
            router.push("/module_mine/index/about")
        }

    }




    override fun onDestroyView() {
        super.onDestroyView()
    }

}
