package com.dw.chopsticksdoctor.bean.response

/**
 * @property doctor_id String
 * @property id_card String
 * @property id_card_type String
 * @property is_face_sign String
 * @property org_bid String
 * @property org_id String
 * @property protocol_expiration_time String
 * @property register_id String
 * @property report_id String
 * @property roleInfo String
 * @property service_pack_json String
 * @property siteid String
 * @property snigid String
 * @property effective_time_agreement String
 * @property team_id String
 * @property agreement_url String
 * @constructor
 */
data class RenewSignBean(
    var doctor_id: String = "",
    var id_card: String = "",
    var id_card_type: String = "",
    var is_face_sign: String = "",
    var org_bid: String = "",
    var org_id: String = "",
    var protocol_expiration_time: String = "",
    var register_id: String = "",
    var report_id: String = "",
    var roleInfo: String = "",
    var service_pack_json: String = "",
    var siteid: String = "",
    var snigid: String = "",
    var effective_time_agreement: String = "",
    var team_id: String = "",
    var agreement_url: String = "",
) {

}
