/*
 * Holds a parsed ad answer as a chain of nested objects. The outer wrapper carries one result,
 * which lists spaces; each space lists responses, and each response has render content plus
 * interaction data that ends in third-party view URLs. Nothing is initialized, so every reference
 * and list is null until set, and a reader walking from the wrapper down to a viewUrl must check
 * each step for null.
 */
package cn.com.obrafen.model;

import cn.com.drararel.model.Entry;

import java.util.List;

public class OtherAdvResultEntryOut extends Entry {
    private OtherAdvResultEntry otherAdvResultEntry;

    public OtherAdvResultEntry getOtherAdvResultEntry() {
        return otherAdvResultEntry;
    }

    public void setOtherAdvResultEntry(OtherAdvResultEntry otherAdvResultEntry) {
        this.otherAdvResultEntry = otherAdvResultEntry;
    }

    /**
     * Only stores the list; nothing here ties a SpaceInfoBean to an AdReqInfoBean of the request,
     * so any matching by position or id is done by the caller.
     */
    public static class OtherAdvResultEntry extends Entry {
        private List<SpaceInfoBean> spaceInfo;

        public List<SpaceInfoBean> getSpaceInfo() {
            return spaceInfo;
        }

        public void setSpaceInfo(List<SpaceInfoBean> spaceInfo) {
            this.spaceInfo = spaceInfo;
        }

        public static class SpaceInfoBean extends Entry {
            private List<AdResponseBean> adResponse;

            public List<AdResponseBean> getAdResponse() {
                return adResponse;
            }

            public void setAdResponse(List<AdResponseBean> adResponse) {
                this.adResponse = adResponse;
            }

            /**
             * A response can hold several contentInfo entries but at most one interactInfo.
             */
            public static class AdResponseBean extends Entry {
                private List<ContentInfoBean> contentInfo;
                private InteractInfoBean interactInfo;

                public List<ContentInfoBean> getContentInfo() {
                    return contentInfo;
                }

                public InteractInfoBean getInteractInfo() {
                    return interactInfo;
                }

                public void setContentInfo(List<ContentInfoBean> contentInfo) {
                    this.contentInfo = contentInfo;
                }

                public void setInteractInfo(InteractInfoBean interactInfo) {
                    this.interactInfo = interactInfo;
                }

                public static class ContentInfoBean extends Entry {
                    /**
                     * An int with no default, so a response that carried no value reads as 0.
                     */
                    private int renderType;

                    public int getRenderType() {
                        return renderType;
                    }

                    public void setRenderType(int renderType) {
                        this.renderType = renderType;
                    }
                }

                public static class InteractInfoBean extends Entry {
                    private List<ThirdpartInfoBean> thirdpartInfo;

                    public List<ThirdpartInfoBean> getThirdpartInfo() {
                        return thirdpartInfo;
                    }

                    public void setThirdpartInfo(List<ThirdpartInfoBean> thirdpartInfo) {
                        this.thirdpartInfo = thirdpartInfo;
                    }

                    public static class ThirdpartInfoBean extends Entry {
                        /**
                         * Kept as the raw string given to the setter; nothing here checks or opens
                         * it.
                         */
                        private String viewUrl;

                        public String getViewUrl() {
                            return viewUrl;
                        }

                        public void setViewUrl(String viewUrl) {
                            this.viewUrl = viewUrl;
                        }
                    }
                }
            }
        }
    }
}
