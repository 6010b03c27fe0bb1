/*
 * Carries what PermissionRequester needs for one request: the permissions and the two dialog
 * texts. The fields start as an empty array and empty strings, so a field that is never set does
 * not read as null. The Builder writes straight into a single options object and build returns
 * that same object, so a setter called after build still changes it.
 */
package com.dortavia.customermanager.permission;

/**
 * What to ask for and the texts shown: the rationale before asking again, the denied message after
 * a refusal.
 */
public class PermissionOptions {

    private String[] permissions = new String[0];
    private String deniedMessage = "";
    private String rationale = "";

    public String[] getPermissions() {
        return permissions;
    }

    public String getDeniedMessage() {
        return deniedMessage;
    }

    public String getRationale() {
        return rationale;
    }

    public static class Builder {
        private final PermissionOptions options = new PermissionOptions();

        public Builder setPermissions(String... permissions) {
            options.permissions = permissions;
            return this;
        }

        public Builder setDeniedMessage(String deniedMessage) {
            options.deniedMessage = deniedMessage;
            return this;
        }

        public Builder setRationale(String rationale) {
            options.rationale = rationale;
            return this;
        }

        public PermissionOptions build() {
            return options;
        }
    }
}
