/*
 * Carries a task evaluation: content is required, while score and images are optional.
 */
package com.evratix.thinksnsplus.data.beans.task

data class TaskEvaluationRequestBean(
        var score: Int? = null,
        var content: String,
        var images: List<String>? = null

)
