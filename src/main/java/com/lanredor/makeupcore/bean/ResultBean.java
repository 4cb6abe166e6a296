/*
 * Carries three boolean flags (a result, whether registration is allowed and whether an account
 * exists) with plain accessors; each reads false until it is set.
 */
package com.lanredor.makeupcore.bean;

public class ResultBean extends BaseBean {

    private boolean result;
    private boolean allowed_register;
    private boolean is_exist_account;

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public boolean isAllowed_register() {
        return allowed_register;
    }

    public void setAllowed_register(boolean allowed_register) {
        this.allowed_register = allowed_register;
    }

    public boolean isIs_exist_account() {
        return is_exist_account;
    }

    public void setIs_exist_account(boolean is_exist_account) {
        this.is_exist_account = is_exist_account;
    }
}
