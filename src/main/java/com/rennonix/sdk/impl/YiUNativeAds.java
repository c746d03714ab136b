package com.rennonix.sdk.impl;

/**
 * One loaded native ad as the cache keeps it: its texts, its loader and position, and whether
 * each of its three images (0 icon, 1 unused, 2 cover) loaded.
 */
public class YiUNativeAds {
    private int m_nType = 0;
    private int m_nPos = 0;
    private NativeAdsLoader m_AdsLoader = null;
    private String m_sNetwork = "";
    private String m_sTitle = "";
    private String m_sBody = "";
    private String m_sCallToAction = "";
    private String m_sSocial = "";
    private final boolean[] m_bImgLoadOk = new boolean[3];
    private final String[] m_sLoadImgName = new String[3];
    private final long m_nUpdateOkTime = System.currentTimeMillis();

    public void SetType(int nType) { m_nType = nType; }
    public void SetPos(int nPos) { m_nPos = nPos; }
    public int GetPos() { return m_nPos; }
    public void SetAdsLoader(NativeAdsLoader loader) { m_AdsLoader = loader; }
    public NativeAdsLoader GetAdsLoader() { return m_AdsLoader; }
    public void SetNetwork(String sNetwork) { m_sNetwork = sNetwork; }
    public void SetTitle(String sTitle) { m_sTitle = sTitle; }
    public String GetTitle() { return m_sTitle; }
    public void SetBody(String sBody) { m_sBody = sBody; }
    public String GetBody() { return m_sBody; }
    public void SetCallToAction(String sCallToAction) { m_sCallToAction = sCallToAction; }
    public void SetSocial(String sSocial) { m_sSocial = sSocial; }
    public void SetImgLoadOk(int nIndex, boolean bOk) { m_bImgLoadOk[nIndex] = bOk; }
    public void SetLoadImgName(int nIndex, String sName) { m_sLoadImgName[nIndex] = sName; }
    public long GetUpdateOkTime() { return m_nUpdateOkTime; }

    /**
     * True once one of the images failed to load.
     */
    public boolean NeedRefreshed() {
        for (boolean bOk : m_bImgLoadOk) {
            if (!bOk)
                return true;
        }
        return false;
    }
}
