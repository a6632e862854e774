/*
 * Reports an Amazon Kindle device only when the manufacturer is exactly "Amazon" and the model
 * string is in a fixed list of model codes.
 */
package com.evvitia.roboform.util

import android.os.Build

class KindleDetector {
    companion object {
        fun isKindleDevice(): Boolean {
            val condition1 = Build.MANUFACTURER == "Amazon"
            val condition2 = kindleModels.contains(Build.MODEL)

            return condition1 && condition2
        }

        /**
         * Model matching is exact and case-sensitive, so an Amazon device whose model is not
         * listed here is not detected.
         */
        private val kindleModels = listOf(
                "Kindle Fire"
                , "KFAPWA"
                , "KFAPWI"
                , "KFARWI"
                , "KFASWI"
                , "KFAUWI"
                , "KFDOWI"
                , "KFFOWI"
                , "KFGIWI"
                , "KFJWA"
                , "KFJWI"
                , "KFKAWI"
                , "KFMEWI"
                , "KFOT"
                , "KFSAWA"
                , "KFSAWI"
                , "KFSOWI"
                , "KFSUWI"
                , "KFTBWI"
                , "KFTHWA"
                , "KFTHWI"
                , "KFTT"
        )
    }
}
