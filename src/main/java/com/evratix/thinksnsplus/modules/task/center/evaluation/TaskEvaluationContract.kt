package com.evratix.thinksnsplus.modules.task.center.evaluation

import com.evratix.common.mvp.i.IBasePresenter
import com.evratix.common.mvp.i.IBaseView

interface TaskEvaluationContract {
    interface View : IBaseView<Presenter> {
        /**
         * false 任务评分
         * true 任务评价
         */
        fun isEvaluation(): Boolean
        fun finish()
    }

    /**
     * One call handles both scoring and written evaluation. The view's isEvaluation tells the two
     * modes apart.
     */
    interface Presenter : IBasePresenter {
        /**
         * 評價、評分
         * @param id 任务id
         * @param score 分数
         * @param content 评语
         * @param images 评价图片列表
         */
        fun evaluation(id: Long, score: Int, content: String, images: List<String>)
    }
}
