/*
 * Pairs two Word values, both created at construction, so each getter returns a usable Word until
 * a setter replaces it; the setters keep the given object itself.
 */
package com.seltetra.klara.common.enc;

public class DWord {

    private Word word0 = new Word();

    private Word word1 = new Word();

    public DWord() {
    }


    public Word getWord0() {
        return word0;
    }

    public void setWord0(Word word0) {
        this.word0 = word0;
    }

    public Word getWord1() {
        return word1;
    }

    public void setWord1(Word word1) {
        this.word1 = word1;
    }
}
