/*
 * A mutable bean with a no-argument constructor and a getter and setter per field. It does no
 * validation, so every field reads null until set, and any caller can overwrite it.
 */
package com.tools.app.request;

/**
 * A picture translation: languages, recognised and translated text, and the translated picture.
 */
public class TranslationPayload {
    private String from;
    private String to;
    private String sumSrc;
    private String sumDst;
    /**
     * pasteImg and pasteImgPath are separate fields; setting one leaves the other unchanged.
     */
    private String pasteImg;
    private String pasteImgPath;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getSumSrc() {
        return sumSrc;
    }

    public void setSumSrc(String sumSrc) {
        this.sumSrc = sumSrc;
    }

    public String getSumDst() {
        return sumDst;
    }

    public void setSumDst(String sumDst) {
        this.sumDst = sumDst;
    }

    public String getPasteImg() {
        return pasteImg;
    }

    public void setPasteImg(String pasteImg) {
        this.pasteImg = pasteImg;
    }

    public String getPasteImgPath() {
        return pasteImgPath;
    }

    public void setPasteImgPath(String pasteImgPath) {
        this.pasteImgPath = pasteImgPath;
    }
}
