/*
 * Pairs a position string with an integer score and an isBest flag. A default-constructed instance
 * has score 0, isBest false and a null position. The full constructor takes score, position and
 * isBest in that order.
 */
package com.lanredor.makeupcore.bean;

/**
 * 脸部区域是否最佳
 */

public class FacialPartScore extends BaseBean{
    private int score;
    private String position;
    private boolean isBest;

    public FacialPartScore(){}
    public FacialPartScore (int score,String position,boolean isBest){
        this.isBest = isBest;
        this.score = score;
        this.position = position;
    }

    public boolean getIsBest() {
        return this.isBest;
    }

    public String getPosition() {
        return this.position;
    }

    public int getScore() {
        return this.score;
    }

    public void setIsBest(boolean isBest) {
        this.isBest = isBest;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setScore(int score) {
        this.score = score;
    }

}
