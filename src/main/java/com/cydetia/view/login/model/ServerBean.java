/*
 * Holds one server address entry (ip, port, a checked flag, a system flag, and a default
 * description plus three localized ones) and can be serialized. Two entries count as the same
 * server by ip and port alone, so the flags and descriptions never affect equals or hashCode.
 */
package com.cydetia.view.login.model;

import com.cydetia.android.base.util.StringUtil;

import java.io.Serializable;
import java.util.Objects;

/**
 * 地址实体类
 * @ClassName: ServerBean
 */
public class ServerBean  implements Serializable {
    private boolean checked = false;
    private String ip;
    private String port;
    /**
     * Defaults to false; toString leaves it out, as it does the three localized descriptions.
     */
    private boolean isSystem = false;

    public boolean getIsSystem() {
        return isSystem;
    }

    public void setIsSystem(boolean isSystem) {
        this.isSystem = isSystem;
    }

    private String des;
    private String desCN;
    private String desTW;
    private String desEN;

    public String getPort() {
        return port;
    }
    
    public void setPort(String port) {
        this.port = port;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getDes() {
        return des;
    }
    public String getDesCN() {
        return desCN;
    }

    public void setDesCN(String desCN) {
        this.desCN = desCN;
    }

    public String getDesTW() {
        return desTW;
    }

    public void setDesTW(String desTW) {
        this.desTW = desTW;
    }

    public String getDesEN() {
        return desEN;
    }

    public void setDesEN(String desEN) {
        this.desEN = desEN;
    }

    public void setDes(String des) {
        this.des = des;
    }

    @Override
    public String toString() {
        return "ServerBean{" +
                "checked=" + checked +
                ", ip='" + ip + '\'' +
                ", port='" + port + '\'' +
                ", des='" + des + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof ServerBean){
            ServerBean server = (ServerBean)obj;
            if(!ip.equals(server.getIp())){
                return false;
            }else if(StringUtil.isBlank(port) && StringUtil.isBlank(server.getPort())){
                return true;
            }else if(StringUtil.isNotBlank(port) && StringUtil.isNotBlank(server.getPort()) && port.equals(server.getPort())){
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // equal beans share their ip
        return Objects.hashCode(ip);
    }
}
