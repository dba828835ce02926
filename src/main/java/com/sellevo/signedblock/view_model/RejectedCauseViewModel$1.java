package com.sellevo.signedblock.view_model;
