/*
 * Holds one scored keyword tied to an app id as a mutable bean, and toString gives a one-line dump
 * of every field.
 */
package com.belvitro.iqoo.bspread.sender.rpcapi.sdk.entity;

public class ExpandWord {
  private int id;
  private int appid;
  private String word;
  private float score; // 打分
  private float ctr;
  /**
   * Stored as a raw int, and nothing here checks or interprets its value.
   */
  private int precise;

  public int getId() {
    return id;
  }
  public void setId(int id) {
    this.id = id;
  }
  public int getAppid() {
    return appid;
  }
  public void setAppid(int appid) {
    this.appid = appid;
  }
  public String getWord() {
    return word;
  }
  public void setWord(String word) {
    this.word = word;
  }
  public float getScore() {
    return score;
  }
  public float getCtr() {
    return ctr;
  }
  public void setCtr( float ctr ) {
    this.ctr = ctr ;
  }
  public void setScore(float score) {
    this.score = score;
  }
  public int getPrecise() {
    return precise;
  }
  public void setPrecise(int precise) {
    this.precise = precise;
  }
  @Override
  public String toString() {
    return "ExpandWord [id=" + id + ", appid=" + appid + ", word=" + word + ", score=" + score +
      ", ctr=" + ctr + ", precise=" + precise + "]";
  }
}
