package com.dw.chopsticksdoctor.iview

import com.ixvirel.basemvp.BaseView

/**
 * @Package com.dw.chopsticksdoctor.iview
 * @Description: 签约续约
 */
interface RenewSIgnView :BaseView
