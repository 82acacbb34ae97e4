/*
 * Groups the data of one device measurement session into six parts: account, device, member,
 * physical measurements, public health data and a psychological assessment. The outer bean only
 * holds references to these parts. Each part is a static nested class with plain accessors, and
 * the physical part in turn nests one small bean per measurement. Every class in the tree
 * implements Serializable, so the graph can be written with Java serialization when each reference
 * is null or one of these types. No getter supplies defaults: unset objects and strings read as
 * null, and unset ints read as 0.
 */
package com.dw.chopsticksdoctor.bean;

import java.io.Serializable;

/**  设备数据参数实体类
 */
public class KSDevicesParamsBean  implements Serializable {

    /**
     * Java serialization records fields by name. Renaming any of these capitalised fields stops
     * older serialized forms from restoring it.
     */
    private AccountInfoBean AccountInfo;
    private DeviceInfoBean DeviceInfo;
    private MemberInfoBean MemberInfo;
    private PhysicalDataBean PhysicalData;
    private PublicHealthDataBean PublicHealthData;
    /**
     * The last two parts have no fields of their own. An instance of either carries no data, so
     * only null versus non-null can differ.
     */
    private PsychologicalAssessmentBean PsychologicalAssessment;

    /**
     * Returns the stored part or null; nothing is created lazily. A chain such as
     * getAccountInfo().getUsername() therefore needs a null check on the first step.
     */
    public AccountInfoBean getAccountInfo() {
        return AccountInfo;
    }

    /**
     * Stores the given reference, not a copy, so later changes to the passed object show through
     * this bean.
     */
    public void setAccountInfo(AccountInfoBean AccountInfo) {
        this.AccountInfo = AccountInfo;
    }

    public DeviceInfoBean getDeviceInfo() {
        return DeviceInfo;
    }

    public void setDeviceInfo(DeviceInfoBean DeviceInfo) {
        this.DeviceInfo = DeviceInfo;
    }

    public MemberInfoBean getMemberInfo() {
        return MemberInfo;
    }

    public void setMemberInfo(MemberInfoBean MemberInfo) {
        this.MemberInfo = MemberInfo;
    }

    /**
     * Returns null until setPhysicalData is called. Reading a measurement goes through this
     * getter, then a bean getter, then a value getter, and each step may return null.
     */
    public PhysicalDataBean getPhysicalData() {
        return PhysicalData;
    }

    public void setPhysicalData(PhysicalDataBean PhysicalData) {
        this.PhysicalData = PhysicalData;
    }

    public PublicHealthDataBean getPublicHealthData() {
        return PublicHealthData;
    }

    public void setPublicHealthData(PublicHealthDataBean PublicHealthData) {
        this.PublicHealthData = PublicHealthData;
    }

    public PsychologicalAssessmentBean getPsychologicalAssessment() {
        return PsychologicalAssessment;
    }

    public void setPsychologicalAssessment(PsychologicalAssessmentBean PsychologicalAssessment) {
        this.PsychologicalAssessment = PsychologicalAssessment;
    }

    /**
     * A static nested class, so it keeps no hidden reference to an enclosing KSDevicesParamsBean
     * and can be built and serialized on its own.
     */
    public static class AccountInfoBean implements Serializable {
        /**
         * authkey :
         * orgid :
         * username :
         */

        private String authkey;
        /**
         * A primitive int: when unset it reads as 0, which cannot be told apart from an orgid of
         * 0.
         */
        private int orgid;
        private String username;

        /**
         * Returns authkey as stored, possibly null. This class never checks or transforms it.
         */
        public String getAuthkey() {
            return authkey;
        }

        public void setAuthkey(String authkey) {
            this.authkey = authkey;
        }

        public int getOrgid() {
            return orgid;
        }

        public void setOrgid(int orgid) {
            this.orgid = orgid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    /**
     * Three nullable strings with no format checks. MacAddr is kept exactly as passed, so any
     * normalising of case or separators must happen before the setter is called.
     */
    public static class DeviceInfoBean implements Serializable {
        /**
         * MachineId :
         * MacAddr :
         * DeviceType :
         */

        private String MachineId;
        private String MacAddr;
        private String DeviceType;

        public String getMachineId() {
            return MachineId;
        }

        public void setMachineId(String MachineId) {
            this.MachineId = MachineId;
        }

        public String getMacAddr() {
            return MacAddr;
        }

        public void setMacAddr(String MacAddr) {
            this.MacAddr = MacAddr;
        }

        public String getDeviceType() {
            return DeviceType;
        }

        public void setDeviceType(String DeviceType) {
            this.DeviceType = DeviceType;
        }
    }

    /**
     * Mixes eight string fields with two int fields, Age and Sex. Both ints read as 0 when unset.
     */
    public static class MemberInfoBean implements Serializable {
        /**
         * IdCode :
         * Name :
         * Mobile :
         * Age :
         * Sex :
         * Address :
         * Birthday :
         * UserIcon :
         * Nation :
         * UnitNo :
         */

        private String IdCode;
        private String Name;
        private String Mobile;
        /**
         * Age is stored as given and is not derived from Birthday. Nothing here links the two, so
         * they can disagree.
         */
        private int Age;
        /**
         * A bare int with no constants or range check, so the setter accepts any int value.
         */
        private int Sex;
        private String Address;
        /**
         * Birthday is free text, and its format is whatever the caller passes in.
         */
        private String Birthday;
        private String UserIcon;
        private String Nation;
        private String UnitNo;

        public String getIdCode() {
            return IdCode;
        }

        public void setIdCode(String IdCode) {
            this.IdCode = IdCode;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public int getAge() {
            return Age;
        }

        public void setAge(int Age) {
            this.Age = Age;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getBirthday() {
            return Birthday;
        }

        public void setBirthday(String Birthday) {
            this.Birthday = Birthday;
        }

        public String getUserIcon() {
            return UserIcon;
        }

        public void setUserIcon(String UserIcon) {
            this.UserIcon = UserIcon;
        }

        public String getNation() {
            return Nation;
        }

        public void setNation(String Nation) {
            this.Nation = Nation;
        }

        public String getUnitNo() {
            return UnitNo;
        }

        public void setUnitNo(String UnitNo) {
            this.UnitNo = UnitNo;
        }
    }

    /**
     * Holds a record number, a measure time and ten optional measurement beans. A measurement that
     * was not taken is simply left null. Every value is kept as a String, so arithmetic or
     * comparison needs parsing by the caller, which must also handle null and "".
     */
    public static class PhysicalDataBean implements Serializable {
        /**
         * RecordNo : xxxxx
         * MeasureTime :
         * bloodPressureBean : {"HighPressure":"","LowPressure":"","Pulse":"","Result":""}
         * boBean : {"Oxygen":35,"Bpm":85,"Result":"","OxygenList":"","BpmList":""}
         * bloodSugarBean : {"BloodSugar":4.5,"BloodsugarType":"01","Result":""}
         * temperatureBean : {"Temperature":36.3,"Result":""}
         * uaBean : {"Ua":"","Result":""}
         * cholBean : {"Chol":6,"Result":""}
         * urinalysisBean : {"URO":"","BLD":"","BIL":"","KET":"","GLU":"","PRO":"","PH":"","NIT":"","LEU":"","SG":"","VC":"","MAL":"","CR":"","UCA":"","Result":"","ALB":""}
         * hbBean : {"Hb":"10.8","Hct":"11","Result":""}
         * gHbBean : {"HbA1c":"","Result":""}
         * bloodFatBean : {"TChol":"12","HdlChol":"11","Trig":"12","TcHdl":"12","CalcLdl":"11","Result":""}
         */

        private String RecordNo;
        /**
         * A String, not a date type, so no format or time zone is enforced here.
         */
        private String MeasureTime;
        /**
         * The ten measurement fields start lowercase, while RecordNo and MeasureTime do not. Keep
         * each spelling as it is, since serialized forms record field names.
         */
        private BloodPressureBean bloodPressureBean;
        private TemperatureBean temperatureBean;
        private BloodSugarBean bloodSugarBean;
        private BoBean boBean;
        private UaBean uaBean;
        private CholBean cholBean;
        private UrinalysisBean urinalysisBean;
        private HbBean hbBean;
        private GHbBean gHbBean;
        private BloodFatBean bloodFatBean;

        /**
         * Returns RecordNo as stored. Nothing here generates or checks it, so any uniqueness
         * depends on whoever sets it.
         */
        public String getRecordNo() {
            return RecordNo;
        }

        public void setRecordNo(String RecordNo) {
            this.RecordNo = RecordNo;
        }

        public String getMeasureTime() {
            return MeasureTime;
        }

        public void setMeasureTime(String MeasureTime) {
            this.MeasureTime = MeasureTime;
        }

        public BloodPressureBean getBloodPressureBean() {
            return bloodPressureBean;
        }

        public void setBloodPressureBean(BloodPressureBean bloodPressureBean) {
            this.bloodPressureBean = bloodPressureBean;
        }

        public TemperatureBean getTemperatureBean() {
            return temperatureBean;
        }

        public void setTemperatureBean(TemperatureBean temperatureBean) {
            this.temperatureBean = temperatureBean;
        }

        public BloodSugarBean getBloodSugarBean() {
            return bloodSugarBean;
        }

        public void setBloodSugarBean(BloodSugarBean bloodSugarBean) {
            this.bloodSugarBean = bloodSugarBean;
        }

        public BoBean getBoBean() {
            return boBean;
        }

        public void setBoBean(BoBean boBean) {
            this.boBean = boBean;
        }

        public UaBean getUaBean() {
            return uaBean;
        }

        public void setUaBean(UaBean uaBean) {
            this.uaBean = uaBean;
        }

        public CholBean getCholBean() {
            return cholBean;
        }

        public void setCholBean(CholBean cholBean) {
            this.cholBean = cholBean;
        }

        public UrinalysisBean getUrinalysisBean() {
            return urinalysisBean;
        }

        public void setUrinalysisBean(UrinalysisBean urinalysisBean) {
            this.urinalysisBean = urinalysisBean;
        }

        public HbBean getHbBean() {
            return hbBean;
        }

        public void setHbBean(HbBean hbBean) {
            this.hbBean = hbBean;
        }

        /**
         * Named getgHbBean and setgHbBean after the field's lowercase first letter. JavaBeans
         * introspection derives the property name gHbBean from these names, so renaming them
         * changes that property.
         */
        public GHbBean getgHbBean() {
            return gHbBean;
        }

        public void setgHbBean(GHbBean gHbBean) {
            this.gHbBean = gHbBean;
        }

        public BloodFatBean getBloodFatBean() {
            return bloodFatBean;
        }

        public void setBloodFatBean(BloodFatBean bloodFatBean) {
            this.bloodFatBean = bloodFatBean;
        }

        /**
         * Four nullable strings. The pressures and pulse are not parsed or compared with each
         * other, and Result is kept beside them rather than computed from them.
         */
        public static class BloodPressureBean implements Serializable {
            /**
             * HighPressure :
             * LowPressure :
             * Pulse :
             * Result :
             */

            private String HighPressure;
            private String LowPressure;
            private String Pulse;
            private String Result;

            /**
             * Returns raw text. Both null and "" must be handled before calling Integer.parseInt
             * or Double.parseDouble, which throw on either.
             */
            public String getHighPressure() {
                return HighPressure;
            }

            public void setHighPressure(String HighPressure) {
                this.HighPressure = HighPressure;
            }

            public String getLowPressure() {
                return LowPressure;
            }

            public void setLowPressure(String LowPressure) {
                this.LowPressure = LowPressure;
            }

            public String getPulse() {
                return Pulse;
            }

            public void setPulse(String Pulse) {
                this.Pulse = Pulse;
            }

            public String getResult() {
                return Result;
            }

            public void setResult(String Result) {
                this.Result = Result;
            }
        }

        /**
         * The sample temperature in the comment is a decimal, but the field is a String. Parse it
         * with a decimal parser, and expect null or "" when no reading was stored.
         */
        public static class TemperatureBean implements Serializable {
            /**
             * Temperature : 36.3
             * Result :
             */

            private String Temperature;
            private String Result;

            public String getTemperature() {
                return Temperature;
            }

            public void setTemperature(String Temperature) {
                this.Temperature = Temperature;
            }

            public String getResult() {
                return Result;
            }

            public void setResult(String Result) {
                this.Result = Result;
            }
        }

        /**
         * BloodsugarType is a code string stored as given, and its values are neither defined nor
         * checked here. Its accessors keep the lowercase s in sugar, and callers must match that
         * spelling.
         */
        public static class BloodSugarBean implements Serializable {
            /**
             * BloodSugar : 4.5
             * BloodsugarType : 01
             * Result :
             */

            private String BloodSugar;
            private String BloodsugarType;
            private String Result;

            /**
             * For example, "4.5" parses with Double.parseDouble to 4.5 but fails with
             * Integer.parseInt, so a decimal parser is needed.
             */
            public String getBloodSugar() {
                return BloodSugar;
            }

            public void setBloodSugar(String BloodSugar) {
                this.BloodSugar = BloodSugar;
            }

            public String getBloodsugarType() {
                return BloodsugarType;
            }

            public void setBloodsugarType(String BloodsugarType) {
                this.BloodsugarType = BloodsugarType;
            }

            public String getResult() {
                return Result;
            }

            public void setResult(String Result) {
                this.Result = Result;
            }
        }

        /**
         * Oxygen and Bpm are separate fields from OxygenList and BpmList. This class neither
         * splits the list strings nor keeps them consistent with the single fields.
         */
        public static class BoBean implements Serializable {
            /**
             * Oxygen : 35
             * Bpm : 85
             * Result :
             * OxygenList :
             * BpmList :
             */

            private String Oxygen;
            private String Bpm;
            private String OxygenList;
            private String BpmList;
            private String Result;

            public String getOxygen() {
                return Oxygen;
            }

            public void setOxygen(String Oxygen) {
                this.Oxygen = Oxygen;
            }

            public String getBpm() {
                return Bpm;
            }

            public void setBpm(String Bpm) {
                this.Bpm = Bpm;
            }

            public String getOxygenList() {
                return OxygenList;
            }

            public void setOxygenList(String OxygenList) {
                this.OxygenList = OxygenList;
            }

            public String getBpmList() {
                return BpmList;
            }

            public void setBpmList(String BpmList) {
                this.BpmList = BpmList;
            }

            public String getResult() {
                return Result;
            }

            public void setResult(String Result) {
                this.Result = Result;
            }
        }

        /**
         * Two strings, Ua and Result, both returned as stored and never parsed here.
         */
        public static class UaBean implements Serializable {
            /**
             * Ua :
             * Result :
             */

            private String Ua;
            private String Result;

            public String getUa() {
                return Ua;
            }

            public void setUa(String Ua) {
                this.Ua = Ua;
            }

            public String getResult() {
                return Result;
            }

            public void setResult(String Result) {
                this.Result = Result;
            }
        }

        /**
         * Chol is text, so string comparison puts "10" before "6". Parse it to a number before
         * comparing readings.
         */
        public static class CholBean implements Serializable {
            /**
             * Chol : 6
             * Result :
             */

            private String Chol;
            private String Result;

            public String getChol() {
                return Chol;
            }

            public void setChol(String Chol) {
                this.Chol = Chol;
            }

            public String getResult() {
                return Result;
            }

            public void setResult(String Result) {
                this.Result = Result;
            }
        }

        /**
         * Sixteen String fields: fifteen uppercase-named fields plus Result, each with a getter
         * and setter of the same spelling. Values are kept exactly as passed, none is parsed, and
         * an unset field reads as null.
         */
        public static class UrinalysisBean implements Serializable {
            /**
             * URO :
             * BLD :
             * BIL :
             * KET :
             * GLU :
             * PRO :
             * PH :
             * NIT :
             * LEU :
             * SG :
             * VC :
             * MAL :
             * CR :
             * UCA :
             * Result :
             * ALB :
             */

            private String URO;
            private String BLD;
            private String BIL;
            private String KET;
            private String GLU;
            private String PRO;
            private String PH;
            private String NIT;
            private String LEU;
            private String SG;
            private String VC;
            private String MAL;
            private String CR;
            private String UCA;
            private String Result;
            private String ALB;

            public String getURO() {
                return URO;
            }

            public void setURO(String URO) {
                this.URO = URO;
            }

            public String getBLD() {
                return BLD;
            }

            public void setBLD(String BLD) {
                this.BLD = BLD;
            }

            public String getBIL() {
                return BIL;
            }

            public void setBIL(String BIL) {
                this.BIL = BIL;
            }

            public String getKET() {
                return KET;
            }

            public void setKET(String KET) {
                this.KET = KET;
            }

            public String getGLU() {
                return GLU;
            }

            public void setGLU(String GLU) {
                this.GLU = GLU;
            }

            public String getPRO() {
                return PRO;
            }

            public void setPRO(String PRO) {
                this.PRO = PRO;
            }

            public String getPH() {
                return PH;
            }

            public void setPH(String PH) {
                this.PH = PH;
            }

            public String getNIT() {
                return NIT;
            }

            public void setNIT(String NIT) {
                this.NIT = NIT;
            }

            public String getLEU() {
                return LEU;
            }

            public void setLEU(String LEU) {
                this.LEU = LEU;
            }

            public String getSG() {
                return SG;
            }

            public void setSG(String SG) {
                this.SG = SG;
            }

            public String getVC() {
                return VC;
            }

            public void setVC(String VC) {
                this.VC = VC;
            }

            public String getMAL() {
                return MAL;
            }

            public void setMAL(String MAL) {
                this.MAL = MAL;
            }

            public String getCR() {
                return CR;
            }

            public void setCR(String CR) {
                this.CR = CR;
            }

            public String getUCA() {
                return UCA;
            }

            public void setUCA(String UCA) {
                this.UCA = UCA;
            }

            public String getResult() {
                return Result;
            }

            public void setResult(String Result) {
                this.Result = Result;
            }

            public String getALB() {
                return ALB;
            }

            public void setALB(String ALB) {
                this.ALB = ALB;
            }
        }

        /**
         * Two value strings plus Result. No unit or range is attached, so callers must know the
         * unit from elsewhere.
         */
        public static class HbBean implements Serializable {
            /**
             * Hb : 10.8
             * Hct : 11
             * Result :
             */

            private String Hb;
            private String Hct;
            private String Result;

            public String getHb() {
                return Hb;
            }

            public void setHb(String Hb) {
                this.Hb = Hb;
            }

            public String getHct() {
                return Hct;
            }

            public void setHct(String Hct) {
                this.Hct = Hct;
            }

            public String getResult() {
                return Result;
            }

            public void setResult(String Result) {
                this.Result = Result;
            }
        }

        /**
         * Holds HbA1c and Result as strings. The accessors keep the field's mixed-case spelling,
         * getHbA1c and setHbA1c.
         */
        public static class GHbBean implements Serializable {
            /**
             * HbA1c :
             * Result :
             */

            private String HbA1c;
            private String Result;

            public String getHbA1c() {
                return HbA1c;
            }

            public void setHbA1c(String HbA1c) {
                this.HbA1c = HbA1c;
            }

            public String getResult() {
                return Result;
            }

            public void setResult(String Result) {
                this.Result = Result;
            }
        }

        /**
         * Five value strings plus Result. TcHdl and CalcLdl are stored like the others, not
         * computed from TChol, HdlChol or Trig, so they hold whatever the source sends.
         */
        public static class BloodFatBean implements Serializable {
            /**
             * TChol : 12
             * HdlChol : 11
             * Trig : 12
             * TcHdl : 12
             * CalcLdl : 11
             * Result :
             */

            private String TChol;
            private String HdlChol;
            private String Trig;
            private String TcHdl;
            private String CalcLdl;
            private String Result;

            /**
             * JavaBeans introspection keeps the property name TChol unchanged, because its first
             * two letters are uppercase. getHdlChol, by contrast, gives hdlChol.
             */
            public String getTChol() {
                return TChol;
            }

            public void setTChol(String TChol) {
                this.TChol = TChol;
            }

            public String getHdlChol() {
                return HdlChol;
            }

            public void setHdlChol(String HdlChol) {
                this.HdlChol = HdlChol;
            }

            public String getTrig() {
                return Trig;
            }

            public void setTrig(String Trig) {
                this.Trig = Trig;
            }

            public String getTcHdl() {
                return TcHdl;
            }

            public void setTcHdl(String TcHdl) {
                this.TcHdl = TcHdl;
            }

            public String getCalcLdl() {
                return CalcLdl;
            }

            public void setCalcLdl(String CalcLdl) {
                this.CalcLdl = CalcLdl;
            }

            public String getResult() {
                return Result;
            }

            public void setResult(String Result) {
                this.Result = Result;
            }
        }
    }

    /**
     * Has no fields, so an instance carries no data. Only whether the outer bean's reference is
     * null or set can differ.
     */
    public static class PublicHealthDataBean implements Serializable {
    }

    /**
     * Also empty. It still implements Serializable, so a non-null instance does not stop the outer
     * bean from being serialized.
     */
    public static class PsychologicalAssessmentBean implements Serializable {
    }
}
