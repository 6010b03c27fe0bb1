package com.dortavia.customermanager.model2;
public class ImageItem extends com.dortavia.dortavia_lib.lib.b.BaseModel {}
