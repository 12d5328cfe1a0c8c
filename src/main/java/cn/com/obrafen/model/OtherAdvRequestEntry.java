/*
 * Holds the fields of one ad request as plain data: top-level request values, a device block, an
 * environment block with an optional location, and a list of requested ad slots. Every class here
 * stores and returns exactly what its setters were given, with no checks or conversion. Whatever
 * builds a request must fill each block and attach it through setDevInfo, setEnvInfo and
 * setAdReqInfo before the object is passed on. No field has an initializer, so the nested blocks
 * and the slot list stay null, and the ints stay 0, until they are set.
 */
package cn.com.obrafen.model;

import cn.com.drararel.model.Entry;

import java.util.List;

public class OtherAdvRequestEntry extends Entry {
    private String version;
    private int srcType;
    private int reqType;
    /**
     * Kept as an int, so it holds at most 2147483647; a larger value must be brought into range by
     * the caller before setTimeStamp, because nothing here checks or widens it.
     */
    private int timeStamp;
    private String appid;
    private String appVersion;
    private DevInfoBean devInfo;
    private EnvInfoBean envInfo;
    /**
     * Null until setAdReqInfo runs; unlike the lists in the other models of this package it has no
     * empty default, so readers must test for null before iterating.
     */
    private List<AdReqInfoBean> adReqInfo;

    public String getVersion() {
        return version;
    }

    public int getSrcType() {
        return srcType;
    }

    public int getReqType() {
        return reqType;
    }

    public int getTimeStamp() {
        return timeStamp;
    }

    public String getAppid() {
        return appid;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public DevInfoBean getDevInfo() {
        return devInfo;
    }

    public EnvInfoBean getEnvInfo() {
        return envInfo;
    }

    public List<AdReqInfoBean> getAdReqInfo() {
        return adReqInfo;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setSrcType(int srcType) {
        this.srcType = srcType;
    }

    public void setReqType(int reqType) {
        this.reqType = reqType;
    }

    public void setTimeStamp(int timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDevInfo(DevInfoBean devInfo) {
        this.devInfo = devInfo;
    }

    public void setEnvInfo(EnvInfoBean envInfo) {
        this.envInfo = envInfo;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up in this
     * request.
     */
    public void setAdReqInfo(List<AdReqInfoBean> adReqInfo) {
        this.adReqInfo = adReqInfo;
    }

    /**
     * Static nested, so a device block can be built on its own and attached later; all of its
     * values are free text or ints taken as given.
     */
    public static class DevInfoBean extends Entry {
        private String sdkUID;
        private String imei;
        private String os;
        /**
         * platform and devType are plain ints with no range check; an unset one reads as 0.
         */
        private int platform;
        private int devType;
        private String brand;
        private String model;
        private String resolution;
        private String screenSize;
        private String language;
        private String density;
        private String androidID;

        public String getSdkUID() {
            return sdkUID;
        }

        public String getImei() {
            return imei;
        }

        public String getOs() {
            return os;
        }

        public int getPlatform() {
            return platform;
        }

        public int getDevType() {
            return devType;
        }

        public String getBrand() {
            return brand;
        }

        public String getModel() {
            return model;
        }

        public String getResolution() {
            return resolution;
        }

        public String getScreenSize() {
            return screenSize;
        }

        public String getLanguage() {
            return language;
        }

        public String getDensity() {
            return density;
        }

        public String getAndroidID() {
            return androidID;
        }

        public void setSdkUID(String sdkUID) {
            this.sdkUID = sdkUID;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }

        public void setDevType(int devType) {
            this.devType = devType;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        public void setScreenSize(String screenSize) {
            this.screenSize = screenSize;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setDensity(String density) {
            this.density = density;
        }

        public void setAndroidID(String androidID) {
            this.androidID = androidID;
        }
    }

    /**
     * Network environment of the request; geo is a separate object and stays null when no location
     * is attached.
     */
    public static class EnvInfoBean extends Entry {
        private String net;
        private String isp;
        private String ip;
        private String userAgent;
        private GeoBean geo;

        public String getNet() {
            return net;
        }

        public String getIsp() {
            return isp;
        }

        public String getIp() {
            return ip;
        }

        public String getUserAgent() {
            return userAgent;
        }

        public GeoBean getGeo() {
            return geo;
        }

        public void setNet(String net) {
            this.net = net;
        }

        public void setIsp(String isp) {
            this.isp = isp;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setUserAgent(String userAgent) {
            this.userAgent = userAgent;
        }

        public void setGeo(GeoBean geo) {
            this.geo = geo;
        }

        /**
         * Longitude and latitude are stored as strings, so no numeric parsing or range check
         * happens here; a value such as "116.4" is kept exactly as text.
         */
        public static class GeoBean extends Entry {
            private String longitude;
            private String latitude;

            public String getLongitude() {
                return longitude;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }
        }
    }

    /**
     * One entry per requested ad slot; the order of the list passed to setAdReqInfo is kept as it
     * is.
     */
    public static class AdReqInfoBean extends Entry {
        private int screenStatus;
        private String spaceID;

        public int getScreenStatus() {
            return screenStatus;
        }

        public String getSpaceID() {
            return spaceID;
        }

        public void setScreenStatus(int screenStatus) {
            this.screenStatus = screenStatus;
        }

        public void setSpaceID(String spaceID) {
            this.spaceID = spaceID;
        }
    }
}
