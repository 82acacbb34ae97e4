package com.dw.chopsticksdoctor;

/**
 * App-wide constants.
 */
public class Constants {

    /**
     * Status of a report-analysis task (task_status).
     */
    public static class ReportStatus {

        /**
         * Label for a task status: 1 can be claimed, 2 claimed and waiting for the analysis, 3
         * analysed (the analyst may still edit it), 4 finished. 0 and unknown values give "".
         */
        public static String getStringStatus(int status) {
            switch (status) {
                case 1:
                    return "待领取";
                case 2:
                    return "待解析";
                case 3:
                    return "已解析";
                case 4:
                    return "已完成";
                default:
                    return "";
            }
        }
    }
}
