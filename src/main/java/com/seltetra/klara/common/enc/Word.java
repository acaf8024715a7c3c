/*
 * Holds one 32-bit value both as an int and as four big-endian bytes, with index 0 the most
 * significant. Each setter keeps the two forms in step: setWord splits the int into bytes, and
 * each single-byte setter rebuilds the int through resetWord. The byte getters mask to 0..255, so
 * a byte above 0x7F does not read as negative.
 */
package com.seltetra.klara.common.enc;

public class Word {

    private byte[] bytes = new byte[4];
    private int word;

    public Word() {
    }

    public int getWord() {
        return word;
    }

    public int getZero() {
        return (0xff & bytes[0]);
    }

    public int getOne() {
        return (0xff & bytes[1]);
    }

    public int getTwo() {
        return (0xff & bytes[2]);
    }

    public int getThree() {
        return (0xff & bytes[3]);
    }

    public void setZero(byte b) {
        bytes[0] = b;
        resetWord();
    }

    public void setOne(byte b) {
        bytes[1] = b;
        resetWord();
    }

    public void setTwo(byte b) {
        bytes[2] = b;
        resetWord();
    }

    public void setThree(byte b) {
        bytes[3] = b;
        resetWord();
    }

    /**
     * Returns the live backing array, so writing into it changes the bytes without updating the
     * int that getWord returns.
     */
    public byte[] getBytes() {
        return bytes;
    }

    private void resetWord() {
        word = makeIntFromByte4(bytes);
    }


    /**
     * Needs at least four elements. The lower three bytes are masked before shifting so sign
     * extension cannot spill into higher bytes: for {0x01, (byte)0x80, 0, 0}, an unmasked 0x80
     * becomes 0xFFFFFF80 and overwrites byte 0, while the masked form gives 0x01800000.
     */
    public static final int makeIntFromByte4(byte[] b) {
        return ((b[0] << 24) | ((b[1] & 0xff) << 16) | ((b[2] & 0xff) << 8) | (b[3] & 0xff));
    }

    public static final byte[] makeByte4FromInt(int i) {

        return (new byte[]{(byte) (i >> 24), (byte) (i >> 16), (byte) (i >> 8), (byte) i});
    }

    public void setWord(int word) {
        this.word = word;
        byte[] tmp = makeByte4FromInt(word);
        bytes[0] = tmp[0];
        bytes[1] = tmp[1];
        bytes[2] = tmp[2];
        bytes[3] = tmp[3];
    }

    /**
     * Round-trips 0x0A0B0C0D: the first line prints "a 11 b c d" (byte one also in decimal), and
     * the second prints "a0b0c0d" after the int is rebuilt from the four bytes.
     */
    public static void main(String[] argv) {


        Word w = new Word();

        int val = 0x0A0B0C0D;

        w.setWord(val);

        int zero = w.getZero();
        int one = w.getOne();
        int two = w.getTwo();
        int three = w.getThree();

        System.out.println(Integer.toHexString(zero) + " " + one + " " + Integer.toHexString(one) + " " + Integer.toHexString(two) + " " + Integer.toHexString(three));


        Word w1 = new Word();

        w1.setZero((byte) zero);
        w1.setOne((byte) one);
        w1.setTwo((byte) two);
        w1.setThree((byte) three);

        System.out.println(Integer.toHexString(w1.getWord()));

    }
}
