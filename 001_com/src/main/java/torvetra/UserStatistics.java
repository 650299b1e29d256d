/*
 * Describes one statistics report: device and account identifiers, a date, OS details in a nested
 * OsInfo, version, channel, screen, network and carrier strings, and two arrays of records. Data
 * records tie a package and page name to start and end times, and Pretend records tie a package to
 * an os, a branad string, an integer type and a time. The three nested classes are static, so they
 * are created on their own and attached through setOs_info, setData and setPretend. All four
 * toString methods print every field, with this one recursing into the nested objects and arrays.
 */
package torvetra;

import java.util.Arrays;

public class UserStatistics {

    /**
     * deviceid here and device_id in OsInfo are separate fields; nothing copies one into the
     * other, so callers set both if both are needed.
     */
    private String deviceid;
    private String accountid;
    /**
     * A plain string, so no date format is enforced or checked here.
     */
    private String date;
    private OsInfo os_info;
    /**
     * versioncode is a string while version below is an int; the two are set independently and
     * never compared.
     */
    private String versioncode;
    private String channel;
    private String resolution;
    private String access;
    private String ip;
    private String cpu;
    private String operators;
    private String network_type;
    private String subtype;
    /**
     * Java's default 0 until setVersion is called.
     */
    private int version;
    /**
     * Arrays are stored and returned by reference, so changing an element after setData also
     * changes this record; the field is null until set.
     */
    private Data[] data;
    /**
     * Same reference rules as data: not copied on set or get, and null until setPretend runs.
     */
    private Pretend[] pretend;

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getAccountid() {
        return accountid;
    }

    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public OsInfo getOs_info() {
        return os_info;
    }

    public void setOs_info(OsInfo os_info) {
        this.os_info = os_info;
    }

    public String getVersioncode() {
        return versioncode;
    }

    public void setVersioncode(String versioncode) {
        this.versioncode = versioncode;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getAccess() {
        return access;
    }

    public void setAccess(String access) {
        this.access = access;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getCpu() {
        return cpu;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public String getOperators() {
        return operators;
    }

    public void setOperators(String operators) {
        this.operators = operators;
    }

    public String getNetwork_type() {
        return network_type;
    }

    public void setNetwork_type(String network_type) {
        this.network_type = network_type;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public Data[] getData() {
        return data;
    }

    public void setData(Data[] data) {
        this.data = data;
    }

    public Pretend[] getPretend() {
        return pretend;
    }

    public void setPretend(Pretend[] pretend) {
        this.pretend = pretend;
    }

    /**
     * Uses Arrays.toString for data and pretend, so each element's own toString appears in order,
     * and a null array prints as null instead of throwing.
     */
    @Override
    public String toString() {
        return "UserStatistics{" +
                "deviceid='" + deviceid + '\'' +
                ", accountid='" + accountid + '\'' +
                ", date='" + date + '\'' +
                ", os_info=" + os_info +
                ", versioncode='" + versioncode + '\'' +
                ", channel='" + channel + '\'' +
                ", resolution='" + resolution + '\'' +
                ", access='" + access + '\'' +
                ", ip='" + ip + '\'' +
                ", cpu='" + cpu + '\'' +
                ", operators='" + operators + '\'' +
                ", network_type='" + network_type + '\'' +
                ", subtype='" + subtype + '\'' +
                ", version=" + version +
                ", data=" + Arrays.toString(data) +
                ", pretend=" + Arrays.toString(pretend) +
                '}';
    }

    /**
     * Static nested class holding the OS version, OS name, MAC and device id strings for one
     * report; its toString prints all four, null ones as null.
     */
    public static class OsInfo {

        private String os_version;
        private String os;
        private String mac;
        private String device_id;

        public String getOs_version() {
            return os_version;
        }

        public void setOs_version(String os_version) {
            this.os_version = os_version;
        }

        public String getOs() {
            return os;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        @Override
        public String toString() {
            return "OsInfo{" +
                    "os_version='" + os_version + '\'' +
                    ", os='" + os + '\'' +
                    ", mac='" + mac + '\'' +
                    ", device_id='" + device_id + '\'' +
                    '}';
        }
    }

    /**
     * One entry linking a package and page name to start and end time strings; serial_number is
     * whatever the caller sets, since nothing here assigns, orders or checks it.
     */
    public static class Data {

        /**
         * Java's default 0 until setSerial_number is called.
         */
        private int serial_number;
        private String package_name;
        private String pagename;
        /**
         * starttime and endtime are strings, so no ordering between them is checked; an end before
         * a start is stored as given.
         */
        private String starttime;
        private String endtime;


        public int getSerial_number() {
            return serial_number;
        }

        public void setSerial_number(int serial_number) {
            this.serial_number = serial_number;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getPagename() {
            return pagename;
        }

        public void setPagename(String pagename) {
            this.pagename = pagename;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        /**
         * Wraps serial_number in quotes even though it is an int, so serial 3 prints as
         * serial_number='3'.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "serial_number='" + serial_number + '\'' +
                    ", package_name='" + package_name + '\'' +
                    ", pagename='" + pagename + '\'' +
                    ", starttime='" + starttime + '\'' +
                    ", endtime='" + endtime + '\'' +
                    '}';
        }
    }

    /**
     * One record pairing a package with os, branad, an integer type and a time string; like Data
     * it has only a default constructor and setters.
     */
    public static class Pretend {

        private int serial_number;
        private String package_name;
        private String os;
        private String branad;
        /**
         * Defaults to 0; no set of allowed values is defined or checked here.
         */
        private int type;
        private String time;


        public int getSerial_number() {
            return serial_number;
        }

        public void setSerial_number(int serial_number) {
            this.serial_number = serial_number;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getOs() {
            return os;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public String getBranad() {
            return branad;
        }

        public void setBranad(String branad) {
            this.branad = branad;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * Unlike Data.toString, prints serial_number and type without quotes, for example
         * serial_number=3, type=1.
         */
        @Override
        public String toString() {
            return "Pretend{" +
                    "serial_number=" + serial_number +
                    ", package_name='" + package_name + '\'' +
                    ", os='" + os + '\'' +
                    ", branad='" + branad + '\'' +
                    ", type=" + type +
                    ", time='" + time + '\'' +
                    '}';
        }
    }
}
