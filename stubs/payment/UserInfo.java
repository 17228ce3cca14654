// Stand-in for the pay SDK's user record (e9, user and account.UserInfo are this class): never paid unless a test sets it.
package payment;

public class UserInfo implements Cloneable {
    public String userId = "";
    public String username = "";
    public String nickname = "";
    public String avatarUrl = "";
    public String expireDate = "";
    public boolean vip;
    public boolean lifetime;

    public boolean isVip() { return vip; }
    public boolean isLifetime() { return lifetime; }
    public boolean isLifetimeVip() { return vip && lifetime; }
    public boolean isSubscribed() { return vip && !lifetime; }
    public boolean isEnabled() { return vip; }
    public String expireDate() { return expireDate; }
    public String nickname() { return nickname; }
    public String avatarUrl() { return avatarUrl; }
    public String getAvatar() { return avatarUrl; }
    public String getId() { return userId; }
    public String uid() { return userId; }
    public String displayId() { return userId; }
    public String fallbackId() { return username; }
    public String accountName() { return username; }

    public UserInfo copy() {
        try {
            return (UserInfo) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
