/*
 * Holds one capture record: camera and place identifiers, capture time, a match result against a
 * known person, person attributes, media fields and identity-card fields. Each setter stores its
 * argument and each getter returns it unchanged. No method validates or links fields, so
 * isPersonMatched, matchScore and personID can disagree if they are set that way. Fields typed
 * Object accept any value.
 */
package com.fenvalix.projectmanager.model.bean;

public class FaceBean {

    /**
     * The int and boolean fields default to 0 and false, and the String and Object fields default
     * to null. An unset matchScore therefore reads 0, the same as an explicit score of zero.
     */
    private int     sequenceID;
    private String  cameraID;
    private String  addrID;
    private String  addrName;
    /**
     * captureTime is text and is never parsed here, so whatever format the producer used is kept
     * as is.
     */
    private String  captureTime;
    private boolean isRealtime;
    private boolean isPersonMatched;
    private int     matchScore;
    private String  personID;
    private String  personName;
    private int     personRole;
    /**
     * The media and identity-card values, except idCardSex, are typed Object, so the getters
     * return whatever was stored. A caller expecting text should test value instanceof String
     * before casting, to avoid a ClassCastException.
     */
    private Object  environmentImageData;
    private Object  videoData;
    private Object  videoStartTime;
    private Object  videoEndTime;
    private int     sex;
    private int     age;
    private int     qValue;
    private int     safetyHatColor;
    private String  sn;
    private Object  idCardNo;
    private Object  idCardName;
    private Object  idCardBirth;
    private int     idCardSex;
    private Object  idCardNation;
    private Object  idCardAddress;
    private Object  idCardOrg;
    private Object  idCardStartDate;
    private Object  idCardExpireDate;

    public int getSequenceID() {
        return sequenceID;
    }

    public void setSequenceID(int sequenceID) {
        this.sequenceID = sequenceID;
    }

    public String getCameraID() {
        return cameraID;
    }

    public void setCameraID(String cameraID) {
        this.cameraID = cameraID;
    }

    public String getAddrID() {
        return addrID;
    }

    public void setAddrID(String addrID) {
        this.addrID = addrID;
    }

    public String getAddrName() {
        return addrName;
    }

    public void setAddrName(String addrName) {
        this.addrName = addrName;
    }

    public String getCaptureTime() {
        return captureTime;
    }

    public void setCaptureTime(String captureTime) {
        this.captureTime = captureTime;
    }

    /**
     * Because the field name already starts with is, the accessors are isIsRealtime and
     * setIsRealtime. JavaBeans introspection therefore names this property isRealtime, not
     * realtime.
     */
    public boolean isIsRealtime() {
        return isRealtime;
    }

    public void setIsRealtime(boolean isRealtime) {
        this.isRealtime = isRealtime;
    }

    /**
     * Same naming pattern as isIsRealtime, so the property is exposed as isPersonMatched.
     */
    public boolean isIsPersonMatched() {
        return isPersonMatched;
    }

    public void setIsPersonMatched(boolean isPersonMatched) {
        this.isPersonMatched = isPersonMatched;
    }

    public int getMatchScore() {
        return matchScore;
    }

    public void setMatchScore(int matchScore) {
        this.matchScore = matchScore;
    }

    public String getPersonID() {
        return personID;
    }

    public void setPersonID(String personID) {
        this.personID = personID;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public int getPersonRole() {
        return personRole;
    }

    public void setPersonRole(int personRole) {
        this.personRole = personRole;
    }

    public Object getEnvironmentImageData() {
        return environmentImageData;
    }

    public void setEnvironmentImageData(Object environmentImageData) {
        this.environmentImageData = environmentImageData;
    }

    public Object getVideoData() {
        return videoData;
    }

    public void setVideoData(Object videoData) {
        this.videoData = videoData;
    }

    public Object getVideoStartTime() {
        return videoStartTime;
    }

    public void setVideoStartTime(Object videoStartTime) {
        this.videoStartTime = videoStartTime;
    }

    public Object getVideoEndTime() {
        return videoEndTime;
    }

    public void setVideoEndTime(Object videoEndTime) {
        this.videoEndTime = videoEndTime;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * With the accessor named getQValue, JavaBeans decapitalization leaves QValue unchanged
     * because its first two letters are upper case. Introspection therefore reports QValue, while
     * the field is qValue.
     */
    public int getQValue() {
        return qValue;
    }

    public void setQValue(int qValue) {
        this.qValue = qValue;
    }

    public int getSafetyHatColor() {
        return safetyHatColor;
    }

    public void setSafetyHatColor(int safetyHatColor) {
        this.safetyHatColor = safetyHatColor;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public Object getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(Object idCardNo) {
        this.idCardNo = idCardNo;
    }

    public Object getIdCardName() {
        return idCardName;
    }

    public void setIdCardName(Object idCardName) {
        this.idCardName = idCardName;
    }

    public Object getIdCardBirth() {
        return idCardBirth;
    }

    public void setIdCardBirth(Object idCardBirth) {
        this.idCardBirth = idCardBirth;
    }

    /**
     * idCardSex is an int while the other idCard values are Objects, so when absent it reads 0
     * rather than null.
     */
    public int getIdCardSex() {
        return idCardSex;
    }

    public void setIdCardSex(int idCardSex) {
        this.idCardSex = idCardSex;
    }

    public Object getIdCardNation() {
        return idCardNation;
    }

    public void setIdCardNation(Object idCardNation) {
        this.idCardNation = idCardNation;
    }

    public Object getIdCardAddress() {
        return idCardAddress;
    }

    public void setIdCardAddress(Object idCardAddress) {
        this.idCardAddress = idCardAddress;
    }

    public Object getIdCardOrg() {
        return idCardOrg;
    }

    public void setIdCardOrg(Object idCardOrg) {
        this.idCardOrg = idCardOrg;
    }

    public Object getIdCardStartDate() {
        return idCardStartDate;
    }

    public void setIdCardStartDate(Object idCardStartDate) {
        this.idCardStartDate = idCardStartDate;
    }

    public Object getIdCardExpireDate() {
        return idCardExpireDate;
    }

    public void setIdCardExpireDate(Object idCardExpireDate) {
        this.idCardExpireDate = idCardExpireDate;
    }
}
