package com.alrato.game2048

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BuildSmokeTest {
    @Test
    fun resourcesComeFromTheAaptApk() {
        assertEquals("2048", RuntimeEnvironment.getApplication().getString(R.string.app_name))
    }
}
