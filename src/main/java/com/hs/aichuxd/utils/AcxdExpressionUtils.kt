/*
 * Builds, on first access, a shared catalogue of twenty expressions, each pairing a drawable
 * resource with a short text label, held in one singleton for the whole process.
 */
package com.hs.aichuxd.utils

import com.hs.aichuxd.R
import com.hs.aichuxd.network.acxd.data.AcxdExpressionEntity

object AcxdExpressionUtils {
    /**
     * Uses Kotlin's default synchronized lazy, so the list is filled once and every reader gets
     * the same mutable ArrayList; any change made through it is seen by all readers.
     */
    val expressionList: ArrayList<AcxdExpressionEntity> by lazy {
        val list: ArrayList<AcxdExpressionEntity> = ArrayList()
        // Entries are appended in order, so an entry's position here is its index in the list.
        list.add(AcxdExpressionEntity(R.drawable.b5l6i12sx, "无语"))
        list.add(AcxdExpressionEntity(R.drawable.zewncn, "馋"))
        list.add(AcxdExpressionEntity(R.drawable.a8fqe7, "哈喽"))
        list.add(AcxdExpressionEntity(R.drawable.jx1w2juoj, "思考"))
        list.add(AcxdExpressionEntity(R.drawable.oltkez8n, "笑了"))
        list.add(AcxdExpressionEntity(R.drawable.vyistob, "崇拜"))
        list.add(AcxdExpressionEntity(R.drawable.ivdsw7, "吃惊"))
        list.add(AcxdExpressionEntity(R.drawable.ort9k1j70, "晕"))
        list.add(AcxdExpressionEntity(R.drawable.hpik7x4, "想玩"))
        list.add(AcxdExpressionEntity(R.drawable.ifwx3vh, "嘿"))
        list.add(AcxdExpressionEntity(R.drawable.araxucj25, "睡觉"))
        list.add(AcxdExpressionEntity(R.drawable.agrsvlv, "切"))
        list.add(AcxdExpressionEntity(R.drawable.vwci7y, "疑问"))
        list.add(AcxdExpressionEntity(R.drawable.hzx436kn, "哈哈"))
        list.add(AcxdExpressionEntity(R.drawable.ake05ti1z, "哼"))
        list.add(AcxdExpressionEntity(R.drawable.txbbju36, "很伤心"))
        list.add(AcxdExpressionEntity(R.drawable.duy9cbyx, "伤心"))
        list.add(AcxdExpressionEntity(R.drawable.axy3vrg, "哭笑"))
        list.add(AcxdExpressionEntity(R.drawable.ajmf5eh4, "感动"))
        list.add(AcxdExpressionEntity(R.drawable.abyftcn5, "流汗"))
        list
    }
}
