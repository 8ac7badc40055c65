package com.system.android.ss.db.bean

import com.alibaba.fastjson.annotation.JSONField
import com.system.android.ss.DeviceIdUtils
import com.system.android.ss.FireBaseHelper

/** One ad revenue event for the backend: who sent it (gauss) and what was paid (origami). */
class AdHttpBean(var gauss: Gauss, var origami: Origami) {
    /** Row id while the event waits in HttpDataBase; not sent. */
    @JSONField(serialize = false)
    var id = 0L
}

class Gauss {
    var devicesId = DeviceIdUtils.getDevicesID()
    var country = FireBaseHelper.getUserCountry()
}

class Origami {
    var dexter = 0L
    var data: String? = null
    var allmsgs = ""
    var affable = ""
    var fugal = ""
    var alastair = ""
    var mucilage = ""
    var isabella = ""
    var royal = ""
    var nestor = ""
    var upslope = 0L
}
