/*
 * A single-method listener. The position is always given, but the lesson may be null.
 */
package com.cyrodor.chineseandroidlibrary.mvp.callback

import com.cyrodor.chineseandroidlibrary.mvp.model.lesson.Lesson

/**
 * Implemented by the lessons screen; the adapter reports the tapped lesson.
 */
interface LessonListCallback {
    fun onLessonClick(position: Int, lesson: Lesson?)
}
