package com.synenex.jn_worker.Bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * The logged-in worker, cached in the USER_INFO table and looked up by username (the login
 * name): token and roleIdList come from the login reply, nickname and officeName from the
 * profile.
 */
@Entity
public class UserInfo {
    @Id(autoincrement = true)
    private Long id;
    private String username;
    private String token;
    private String roleIdList;
    private String nickname;
    private String officeName;
    @Generated(hash = 1123616320)
    public UserInfo(Long id, String username, String token, String roleIdList,
            String nickname, String officeName) {
        this.id = id;
        this.username = username;
        this.token = token;
        this.roleIdList = roleIdList;
        this.nickname = nickname;
        this.officeName = officeName;
    }
    @Generated(hash = 1279772520)
    public UserInfo() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getUsername() {
        return this.username;
    }
    public void setUsername(String username) {
        this.username = username;
    }
    public String getToken() {
        return this.token;
    }
    public void setToken(String token) {
        this.token = token;
    }
    public String getRoleIdList() {
        return this.roleIdList;
    }
    public void setRoleIdList(String roleIdList) {
        this.roleIdList = roleIdList;
    }
    public String getNickname() {
        return this.nickname;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    public String getOfficeName() {
        return this.officeName;
    }
    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }
}
