/*
 * Carries whether the user leads a branch and the list of managers that can be picked; each
 * MgrItem pairs a user id with a name.
 */
package com.dortavia.customermanager.model;

import java.util.List;

/**
 * 客户经理列表事件: the "data" of a progress reply, read for the branch leader's manager filter
 */
public class MgrListEvent {
    /**
     * Compared as text; any other value, null included, means the user does not lead a branch.
     */
    private String isBranchLeader;//"1" 为分公司负责人
    private List<MgrItem> mgrList;

    public String getIsBranchLeader() {
        return isBranchLeader;
    }

    public List<MgrItem> getMgrList() {
        return mgrList;
    }

    public static class MgrItem {
        private String userId;
        private String userName;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }
    }
}
