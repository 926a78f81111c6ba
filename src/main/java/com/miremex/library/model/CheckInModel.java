package com.miremex.library.model;

/**
 * Holds check-in figures as strings: a count, a user score, user experience and a result. A caller
 * must parse them before doing arithmetic and must handle null for any value never set.
 */
public class CheckInModel {
    private String CheckInCount;
    private String UserScore;
    private String UserExperience;
    private String result;

    public String getCheckInCount() {
        return CheckInCount;
    }

    public void setCheckInCount(String CheckInCount) {
        this.CheckInCount = CheckInCount;
    }

    public String getUserScore() {
        return UserScore;
    }

    public void setUserScore(String UserScore) {
        this.UserScore = UserScore;
    }

    public String getUserExperience() {
        return UserExperience;
    }

    public void setUserExperience(String UserExperience) {
        this.UserExperience = UserExperience;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
