package com.norsarix.mvp.bean;

import java.util.List;

public class HomeEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ConfigBean config;
        private PagesBean pages;

        public ConfigBean getConfig() {
            return config;
        }

        public PagesBean getPages() {
            return pages;
        }

        public static class ConfigBean {

            private String showHeader;
            private String iconType;
            private int type;
            private String logo;
            private String backgroundImage;
            private String name;
            private String backgroundColor;

            public String getShowHeader() {
                return showHeader;
            }

            public String getIconType() {
                return iconType;
            }

            public int getType() {
                return type;
            }

            public String getLogo() {
                return logo;
            }

            public String getBackgroundImage() {
                return backgroundImage;
            }

            public String getName() {
                return name;
            }

            public String getBackgroundColor() {
                return backgroundColor;
            }
        }

        public static class PagesBean {

            private List<ComponentListBean> componentList;
            private boolean home;

            public List<ComponentListBean> getComponentList() {
                return componentList;
            }

            public boolean isHome() {
                return home;
            }

            public static class ComponentListBean {

                private AttrsBean attrs;
                private List<TabListBean> tabList;
                private StylesBean styles;
                private TabsBeanX tabs;
                private List<SphereListBean> sphereList;
                private List<ListBean> list;
                private CubeDTO cube;
                private ImageStyleBean imageStyle;
                private ImageValueBean imageValue;
                private ValueBean value;
                private NoticeContentBean noticeContent;
                private NoticeStylesBean noticeStyles;
                private GoodsDataBean goodsData;
                private DataDTO data;
                private String component;
                private List<String> searchDiscovery;

                public AttrsBean getAttrs() {
                    return attrs;
                }

                public List<TabListBean> getTabList() {
                    return tabList;
                }

                public StylesBean getStyles() {
                    return styles;
                }

                public TabsBeanX getTabs() {
                    return tabs;
                }

                public List<SphereListBean> getSphereList() {
                    return sphereList;
                }

                public List<ListBean> getList() {
                    return list;
                }

                public CubeDTO getCube() {
                    return cube;
                }

                public ImageStyleBean getImageStyle() {
                    return imageStyle;
                }

                public ImageValueBean getImageValue() {
                    return imageValue;
                }

                public ValueBean getValue() {
                    return value;
                }

                public NoticeContentBean getNoticeContent() {
                    return noticeContent;
                }

                public NoticeStylesBean getNoticeStyles() {
                    return noticeStyles;
                }

                public GoodsDataBean getGoodsData() {
                    return goodsData;
                }

                public DataDTO getData() {
                    return data;
                }

                public String getComponent() {
                    return component;
                }

                public List<String> getSearchDiscovery() {
                    return searchDiscovery;
                }

                public static class AttrsBean {

                    private String model;
                    private String indicator;
                    private String position;
                    private int height;
                    private int cmpRadius;
                    private int effect3dMargin;
                    private boolean autoplay;
                    private boolean loop;
                    private String type;
                    private boolean showMore;
                    private JumpDTO jump;
                    private String max;
                    private String buyText;
                    private String listModel;
                    private String bgImage;
                    private String alias;
                    private String describe;
                    private String themeStyle;
                    private String subTitle;

                    public String getModel() {
                        return model;
                    }

                    public String getIndicator() {
                        return indicator;
                    }

                    public String getPosition() {
                        return position;
                    }

                    public int getHeight() {
                        return height;
                    }

                    public int getCmpRadius() {
                        return cmpRadius;
                    }

                    public int getEffect3dMargin() {
                        return effect3dMargin;
                    }

                    public boolean isAutoplay() {
                        return autoplay;
                    }

                    public boolean isLoop() {
                        return loop;
                    }

                    public String getType() {
                        return type;
                    }

                    public boolean isShowMore() {
                        return showMore;
                    }

                    public JumpDTO getJump() {
                        return jump;
                    }

                    public String getMax() {
                        return max;
                    }

                    public String getBuyText() {
                        return buyText;
                    }

                    public String getListModel() {
                        return listModel;
                    }

                    public String getBgImage() {
                        return bgImage;
                    }

                    public String getAlias() {
                        return alias;
                    }

                    public String getDescribe() {
                        return describe;
                    }

                    public String getThemeStyle() {
                        return themeStyle;
                    }

                    public String getSubTitle() {
                        return subTitle;
                    }

                    public static class JumpDTO {

                        private List<String> ids;
                        private String type;
                        private String name;
                        private String id;
                        private String uri;

                        public List<String> getIds() {
                            return ids;
                        }

                        public String getType() {
                            return type;
                        }

                        public String getName() {
                            return name;
                        }

                        public String getId() {
                            return id;
                        }

                        public String getUri() {
                            return uri;
                        }
                    }
                }

                public static class GoodsDataBean {

                    private List<ListBeanX> list;

                    public List<ListBeanX> getList() {
                        return list;
                    }

                    public static class ListBeanX {

                        private String name;
                        private String saleVolume;
                        private String price;
                        private String integral;
                        private String img;
                        private boolean isNew;
                        private String discountPrice;
                        private String discountIntegral;
                        private String id;

                        public String getName() {
                            return name;
                        }

                        public String getSaleVolume() {
                            return saleVolume;
                        }

                        public String getPrice() {
                            return price;
                        }

                        public String getIntegral() {
                            return integral;
                        }

                        public String getImg() {
                            return img;
                        }

                        public boolean isIsNew() {
                            return isNew;
                        }

                        public String getDiscountPrice() {
                            return discountPrice;
                        }

                        public String getDiscountIntegral() {
                            return discountIntegral;
                        }

                        public String getId() {
                            return id;
                        }
                    }
                }

                public static class ImageStyleBean {

                    private int cmpRadius;

                    public int getCmpRadius() {
                        return cmpRadius;
                    }
                }

                public static class ImageValueBean {

                    private String imagePath;
                    private JumpPathBean jumpPath;

                    public String getImagePath() {
                        return imagePath;
                    }

                    public JumpPathBean getJumpPath() {
                        return jumpPath;
                    }

                    public static class JumpPathBean {

                        private String id;
                        private String type;
                        private List<String> ids;
                        private String name;

                        public String getId() {
                            return id;
                        }

                        public String getType() {
                            return type;
                        }

                        public List<String> getIds() {
                            return ids;
                        }

                        public String getName() {
                            return name;
                        }
                    }
                }

                public static class ListBean {

                    private JumpBean jump;
                    private String image;

                    public JumpBean getJump() {
                        return jump;
                    }

                    public String getImage() {
                        return image;
                    }

                    public static class JumpBean {

                        private List<String> ids;
                        private String type;
                        private String name;
                        private String id;
                        private String uri;

                        public List<String> getIds() {
                            return ids;
                        }

                        public String getType() {
                            return type;
                        }

                        public String getName() {
                            return name;
                        }

                        public String getId() {
                            return id;
                        }

                        public String getUri() {
                            return uri;
                        }
                    }
                }

                public static class NoticeContentBean {

                    private String icon;
                    private String text;

                    public String getIcon() {
                        return icon;
                    }

                    public String getText() {
                        return text;
                    }
                }

                public static class NoticeStylesBean {

                    private String cmpBackground;
                    private String fontColor;

                    public String getCmpBackground() {
                        return cmpBackground;
                    }

                    public String getFontColor() {
                        return fontColor;
                    }
                }

                public static class SphereListBean {

                    private JumpBean jump;

                    public JumpBean getJump() {
                        return jump;
                    }

                    public static class JumpBean {

                        private String type;
                        private String uri;
                        private List<String> ids;
                        private String name;
                        private String id;

                        public String getType() {
                            return type;
                        }

                        public String getUri() {
                            return uri;
                        }

                        public List<String> getIds() {
                            return ids;
                        }

                        public String getName() {
                            return name;
                        }

                        public String getId() {
                            return id;
                        }
                    }
                }

                public static class StylesBean {

                    private String titleColor;
                    private float imgWidth;
                    private int imgRadius;
                    private int cmpRadius;
                    private String buyBackgroundColor;
                    private String border;
                    private String borderColor;
                    private float titleSize;
                    private String moreColor;
                    private float moreSize;
                    private String model;
                    private String type;
                    private String lineColor;
                    private String height;
                    private float fontSize;
                    private String color_title_selected;
                    private String color_title;
                    private String color_tag_selected;
                    private String cmpBackground;

                    public String getTitleColor() {
                        return titleColor;
                    }

                    public float getImgWidth() {
                        return imgWidth;
                    }

                    public int getImgRadius() {
                        return imgRadius;
                    }

                    public int getCmpRadius() {
                        return cmpRadius;
                    }

                    public String getBuyBackgroundColor() {
                        return buyBackgroundColor;
                    }

                    public String getBorder() {
                        return border;
                    }

                    public String getBorderColor() {
                        return borderColor;
                    }

                    public float getTitleSize() {
                        return titleSize;
                    }

                    public String getMoreColor() {
                        return moreColor;
                    }

                    public float getMoreSize() {
                        return moreSize;
                    }

                    public String getModel() {
                        return model;
                    }

                    public String getType() {
                        return type;
                    }

                    public String getLineColor() {
                        return lineColor;
                    }

                    public String getHeight() {
                        return height;
                    }

                    public float getFontSize() {
                        return fontSize;
                    }

                    public String getColor_title_selected() {
                        return color_title_selected;
                    }

                    public String getColor_title() {
                        return color_title;
                    }

                    public String getColor_tag_selected() {
                        return color_tag_selected;
                    }

                    public String getCmpBackground() {
                        return cmpBackground;
                    }
                }

                public static class TabListBean {

                    private String label;
                    private String image;
                    private JumpBeanX jump;

                    public String getLabel() {
                        return label;
                    }

                    public String getImage() {
                        return image;
                    }

                    public JumpBeanX getJump() {
                        return jump;
                    }

                    public static class JumpBeanX {

                        private String type;
                        private List<String> ids;
                        private String name;
                        private String id;
                        private String uri;

                        public String getType() {
                            return type;
                        }

                        public List<String> getIds() {
                            return ids;
                        }

                        public String getName() {
                            return name;
                        }

                        public String getId() {
                            return id;
                        }

                        public String getUri() {
                            return uri;
                        }
                    }
                }

                public static class TabsBeanX {

                    private TabselectBean tabselect;

                    public TabselectBean getTabselect() {
                        return tabselect;
                    }

                    public static class TabselectBean {

                        private List<TabsBean> tabs;

                        public List<TabsBean> getTabs() {
                            return tabs;
                        }

                        public static class TabsBean {

                            private String label;
                            private String value;

                            public String getLabel() {
                                return label;
                            }

                            public String getValue() {
                                return value;
                            }
                        }
                    }
                }

                public static class ValueBean {

                    private String title;
                    private String more;
                    private String text;

                    public String getTitle() {
                        return title;
                    }

                    public String getMore() {
                        return more;
                    }

                    public String getText() {
                        return text;
                    }
                }

                public static class CubeDTO {

                    private String model;

                    public String getModel() {
                        return model;
                    }
                }

                public static class DataDTO {

                    private InfoDTO info;

                    public InfoDTO getInfo() {
                        return info;
                    }

                    public static class InfoDTO {

                        private int state;
                        private String id;
                        private String endTime;

                        public int getState() {
                            return state;
                        }

                        public String getId() {
                            return id;
                        }

                        public String getEndTime() {
                            return endTime;
                        }
                    }
                }
            }
        }
    }
}
