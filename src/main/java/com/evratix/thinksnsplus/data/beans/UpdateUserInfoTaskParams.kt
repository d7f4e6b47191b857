package com.evratix.thinksnsplus.data.beans

/**
 * @Describe 修改用户资料的参数；为空的项不修改。avatar 是上传后的文件 node，tags 是标签 id
 */
class UpdateUserInfoTaskParams(
        var name: String? = null,
        var intro: String? = null,
        var sex: Int? = null,
        var location: String? = null,
        var avatar: String? = null,
        var tags: List<Long>? = null
)
